package com.jaltezo.collage.model;

import java.io.Serializable;

/**
 * 图片数据
 */
public class ImageMeta implements Serializable {

  /**
   * Same values as FrameMeta.FIT_XY and REPEAT.
   */
  public static final int FIT_XY = 0;
  public static final int REPEAT = 1;
  /**
   * uri 图片数据
   */
  public String url;

  /**
   * 想要得到的图片的width
   */
  public int width;

  /**
   * 想要得到的图片的height
   */
  public int height;

  /**
   * 缩放的模式 FIT_XY 或 REPEAT
   */
  public int scaleType;

  /**
   * 图片左边边缘距离
   */
  public int offsetLeft;

  /**
   * 图片头部边缘距离
   */
  public int offsetTop;

  /**
   * 图片右边边缘距离
   */
  public int offsetRight;

  /**
   * 图片底部边缘距离
   */
  public int offsetBottom;

}
