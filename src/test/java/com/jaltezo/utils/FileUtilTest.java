/*
 * Reads a string back through FileUtil.readAll. With UTF-8, Android's default charset, 4095
 * one-byte characters put the two-byte é across the 4096-byte mark, followed by a three-byte
 * character; the decoded text must equal the input exactly.
 */
package com.jaltezo.utils;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

    @Test
    public void readAllKeepsACharacterThatStraddlesTheReadBuffer() {
        char[] ascii = new char[4095];
        Arrays.fill(ascii, 'a');
        String text = new String(ascii) + "\u00e9\u4e2d end";
        byte[] bytes = text.getBytes(Charset.defaultCharset());

        assertEquals(text, FileUtil.readAll(new ByteArrayInputStream(bytes)));
    }
}
