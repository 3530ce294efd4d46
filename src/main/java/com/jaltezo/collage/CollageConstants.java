/*
 * Compile-time build settings; as static final primitives and strings, they are inlined into the
 * code that reads them.
 */
package com.jaltezo.collage;

public final class CollageConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jaltezo.collage";
  public static final String FLAVOR = "releasev1";
  public static final String CHANNEL = "";
  public static final int VERSION_CODE = 12;
  public static final String SUFFIX = "";
}
