/*
 * Holds an aspect ratio together with its free shapes, texts, stickers, frame, background and
 * layout. getRatioStr divides both sides by their greatest common divisor, so 1080 and 1920 (gcd
 * 120) give "9:16".
 */
package com.jaltezo.collage.model;

import java.io.Serializable;

/**
 * 通过aspectX和aspectY 计算出比例
 */
public class Ratio implements Serializable {

  public int aspectX;

  public int aspectY;

  public SvgStickerData[] freeShapes;

  public TextStickerData[] freeTexts;

  public ImageStickerData[] freeSticks;

  public String frameUrl;

  public String bgUrl;

  public String layoutData;

  public boolean isSelect;

  public boolean isDefault;

  //获取最大公约数 采用递归
  private static int gcd(int m, int n) {
    // Euclid's algorithm; when either value is zero, the sum returns the other one, so gcd(0,5) is
    // 5.
    return (m == 0 || n == 0) ? m + n : gcd(n, m % n);
  }

  public String getRatioStr() {
    int m = gcd(aspectX, aspectY);
    return (aspectX / m) + ":" + (aspectY / m);
  }
}
