/*
 * Links one layout layer name to its image path, frame path and rotation.
 */
package com.jaltezo.collage.model;

import java.io.Serializable;

public class ShapeData implements Serializable {
  public String layer;
  public String imagePath;
  public String framePath;
  public int angle;
}
