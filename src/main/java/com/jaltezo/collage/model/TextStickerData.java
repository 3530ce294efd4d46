/*
 * Text sticker: text, font name and size, colour, alpha, box edges, background path or colour, and
 * angle.
 */
package com.jaltezo.collage.model;

public class TextStickerData extends IndexData {
  public String text;
  public String fontName;
  public float fontSize;
  public int color;
  public int alpha;
  public int left;
  public int top;
  public int right;
  public int bottom;

  /**
   * bgColor和bgPath是背景样式。
   */
  public String bgPath;
  public int bgColor;
  public int angle;
}
