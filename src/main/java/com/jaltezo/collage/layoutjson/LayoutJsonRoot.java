/*
 * Top-level JSON object; the exporter fills only name, version and items.
 */
package com.jaltezo.collage.layoutjson;

import java.util.List;

public class LayoutJsonRoot
{
    public String name;
    public int version;
    public List<LayoutJsonItem> items;
    public String outputDir;
    public String sourceDir;
    public String previewDir;
}
