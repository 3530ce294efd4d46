/*
 * Serializable base carrying an index, extended by the image, SVG and text sticker types.
 */
package com.jaltezo.collage.model;

import java.io.Serializable;

public class IndexData implements Serializable {
  public int index;
}
