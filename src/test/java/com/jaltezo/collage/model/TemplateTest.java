/*
 * Checks where Template.addSvgSticker places five stickers on a 301 x 300 template. The fourth
 * starts a second row at left 16, top 116, and the fifth sits 100 px to its right, so three per
 * row holds even though the width is not a multiple of 100.
 */
package com.jaltezo.collage.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    @Test
    public void svgStickersWrapAfterThreePerRowWhateverTheWidth() {
        Template template = new Template();
        template.width = 301;
        template.height = 300;
        template.addSvgSticker(Arrays.asList("a", "b", "c", "d", "e"));

        SvgStickerData fourth = template.svgs.get(3);
        assertEquals(16, fourth.left);
        assertEquals(116, fourth.top);
        SvgStickerData fifth = template.svgs.get(4);
        assertEquals(116, fifth.left);
        assertEquals(116, fifth.top);
    }
}
