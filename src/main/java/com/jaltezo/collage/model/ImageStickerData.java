/*
 * Image sticker placement: source URL, bounding box edges, rotation angle and alpha.
 */
package com.jaltezo.collage.model;

public class ImageStickerData extends IndexData {
  public String url;
  public int left;
  public int top;
  public int right;
  public int bottom;
  public int angle;
  public int alpha;
}
