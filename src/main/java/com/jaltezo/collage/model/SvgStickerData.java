/*
 * Clip-shape sticker: SVG markup in data, image and frame paths, box edges, margin, background
 * colour, angle, alpha and background path.
 */
package com.jaltezo.collage.model;

public class SvgStickerData extends IndexData {
  public String data;
  public String imagePath;
  public String framePath;

  public int left;
  public int top;
  public int right;
  public int bottom;
  public float margin;
  public int bgColor;
  public int angle;
  public int alpha;

  /**
   * 背景图
   */
  public String bgPath;
}
