/*
 * Reads a bundled TrueType font's full name fifty times, counting this process's open file
 * descriptors in /proc/self/fd before and after. A reader that left each file open would add about
 * fifty; the margin of ten leaves room for descriptors opened by other code.
 */
package com.jaltezo.collage.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.File;

public class FontNameReaderTest {

    @Test
    public void readsTheFullNameAndLeavesNoFileOpen() {
        String font = new File("src/main/assets/fonts/DejaVuSans.ttf").getAbsolutePath();
        File openFiles = new File("/proc/self/fd");
        int before = openFiles.list().length;
        FontNameReader reader = new FontNameReader();
        for (int i = 0; i < 50; i++) {
            assertEquals("DejaVu Sans", reader.readFontName(font));
        }
        assertTrue(openFiles.list().length < before + 10);
    }
}
