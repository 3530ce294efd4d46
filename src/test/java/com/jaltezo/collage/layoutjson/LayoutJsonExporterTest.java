/*
 * Runs LayoutJsonExporter.main with no arguments against an F: tree relative to the working
 * directory. Two copies of a one-layer SVG are placed in F:/work/svg. The test then parses
 * F:/json/result.json with Gson into LayoutJsonRoot and checks the item made for each file. The
 * finally block removes only what the test created.
 */
package com.jaltezo.collage.layoutjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LayoutJsonExporterTest {

    /**
     * A 600x600 SVG with one group holding a full-size rect; each item's svgContent must equal
     * this text exactly.
     */
    private static final String SVG = "<svg width='600' height='600'><g id='l1'><rect x='0' y='0' width='600' height='600'/></g></svg>";

    /**
     * Removes children before their parent, since File.delete does not remove a non-empty
     * directory; a plain file yields null from listFiles and is deleted directly.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    @Test
    public void writesOneItemPerLayoutSvgFromTheWorkingDirectory() throws Exception {
        // main() reads F:/work/svg and writes F:/json/result.json, relative to the working directory
        File root = new File("F:");
        // Recorded before anything is created: if F: existed, only the two SVGs are removed;
        // otherwise the whole tree goes.
        boolean existed = root.exists();
        File svgs = new File("F:/work/svg");
        svgs.mkdirs();
        new File("F:/json").mkdirs();
        Files.write(new File(svgs, "a12.svg").toPath(), SVG.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(svgs, "b3.svg").toPath(), SVG.getBytes(StandardCharsets.UTF_8));
        try {
            LayoutJsonExporter.main(new String[0]);

            LayoutJsonRoot result = new Gson().fromJson(new String(Files.readAllBytes(new File("F:/json/result.json").toPath()),
                    StandardCharsets.UTF_8), LayoutJsonRoot.class);
            assertEquals("test", result.name);
            // Items from other SVGs in the folder are skipped. The count of 2 requires exactly one
            // item matching each of the two ids.
            int found = 0;
            for (LayoutJsonItem item : result.items) {
                if (item.id == 99912 || item.id == 99903) {
                    found++;
                    // The preview URL is built from the file name without .svg, with .png in the
                    // layout asset folder; id 99912 goes with a12 and 99903 with b3.
                    assertEquals("file:///android_asset/layout/" + (item.id == 99912 ? "a12" : "b3") + ".png", item.previewUrl);
                    assertEquals(SVG, item.svgContent);
                    assertEquals(0, item.layoutType);
                    assertEquals(-1, item.groupId);
                    assertFalse(item.locked);
                }
            }
            assertEquals(2, found);
        } finally {
            if (existed) {
                new File(svgs, "a12.svg").delete();
                new File(svgs, "b3.svg").delete();
            } else {
                delete(root);
            }
        }
    }
}
