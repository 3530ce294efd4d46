/*
 * Plain record that Gson writes as one entry of LayoutJsonRoot.items; the exporter sets all six
 * fields.
 */
package com.jaltezo.collage.layoutjson;

public class LayoutJsonItem
{
    public long id;
    public boolean locked;
    public int layoutType;
    public String previewUrl;
    public String svgContent;
    public int groupId;
}
