/*
 * Reads layout hints encoded in an image file name and uses them to grow a target rectangle, so
 * padded image content lines up with that rectangle. parseImageMeta pulls a width, a height, four
 * edge offsets and a scale type out of the name. adjustRectForMeta and getScaleType both rely on
 * parseImageMeta. supportsGles2 separately checks the device's OpenGL ES version.
 */
package com.jaltezo.collage.config;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.RectF;
import android.util.Log;

import com.jaltezo.AppConfig;
import com.jaltezo.collage.model.ImageMeta;

import java.util.HashMap;
import java.util.Map;

public class ImageMetaUtils {

	/**
	 * Always returns a new RectF and leaves rect unchanged; with no meta (null path) it is a plain
	 * copy.
	 */
	public static RectF adjustRectForMeta(RectF rect, String imagePath) {
		ImageMeta meta = parseImageMeta(imagePath);
		RectF r = null;
		if (meta == null) {
			r = new RectF(rect);
		} else {
			r = new RectF();
			int originWidth = meta.width;
			int originHeight = meta.height;
			float w = rect.width();
			float h = rect.height();
			// If any size is zero the offsets cannot be scaled, so they are added to the edges as
			// raw amounts.
			if (originWidth == 0 || originHeight == 0 || w == 0 || h == 0) {
				r.left = rect.left - meta.offsetLeft;
				r.top = rect.top - meta.offsetTop;
				r.right = rect.right + meta.offsetRight;
				r.bottom = rect.bottom + meta.offsetBottom;
			} else {
				int offsetLeft = meta.offsetLeft;
				int offsetRight = meta.offsetRight;
				int offsetTop = meta.offsetTop;
				int offsetBottom = meta.offsetBottom;
				// Example: origin 100x100 with all offsets 10 and rect 0,0,80,80 gives ratio 1 and
				// scaleWidth 20*80/80 = 20; then scaleHeight = 100*100/100 - 80 = 20, and the
				// result is -10,-10,90,90.
				float ratio = (float) originHeight / originWidth;
				float scaleWidth = (offsetLeft + offsetRight) * w
						/ (originWidth - (offsetLeft + offsetRight));
				float scaleHeight;
				// For very tall or very wide originals the height grows from the vertical offsets
				// alone; otherwise it is derived from the new width to keep the original aspect.
				if (ratio > 1.5 || ratio < 0.75) {
					scaleHeight = (offsetTop + offsetBottom) * h
							/ (originHeight - (offsetTop + offsetBottom));
				} else {
					// keep the original aspect ratio when growing the rect
					scaleHeight = (scaleWidth + w) * originHeight / originWidth - h;
					// A negative growth would shrink the rect, so the height is scaled from the
					// vertical offsets instead and the width is derived from it.
					if (scaleHeight < 0) {
						scaleHeight = (offsetTop + offsetBottom) * h
								/ (originHeight - (offsetTop + offsetBottom));
						scaleWidth = (scaleHeight + h) * originWidth / originHeight - w;
					}
				}

				// Each axis's growth is split between its two edges in proportion to their
				// offsets; a zero offset sum leaves that axis unchanged.
				r.left = rect.left
						- ((offsetLeft + offsetRight) == 0 ? 0 : offsetLeft
								* scaleWidth / (offsetLeft + offsetRight));

				r.right = rect.right
						+ ((offsetLeft + offsetRight) == 0 ? 0 : scaleWidth
								* offsetRight / (offsetLeft + offsetRight));

				r.top = rect.top
						- ((offsetTop + offsetBottom) == 0 ? 0 : offsetTop
								* scaleHeight / (offsetTop + offsetBottom));

				r.bottom = rect.bottom
						+ ((offsetTop + offsetBottom) == 0 ? 0 : scaleHeight
								* offsetBottom / (offsetTop + offsetBottom));
			}
		}
		return r;
	}

	/**
	 * Returns null only for a null path. Hints sit between the last "__" and the last ".", for
	 * example "x__w100_h200_l10_t5_r10_b5_s1_.png". Missing hints stay 0.
	 */
	public static ImageMeta parseImageMeta(String path) {
		if (path == null) {
			return null;
		}
		ImageMeta meta = new ImageMeta();
		meta.url = path;
		try {
			int metaStart = path.lastIndexOf("__");
			int dotIndex = path.lastIndexOf(".");
			if (metaStart > 0 && dotIndex > metaStart) {
				String lineParams = path.substring(metaStart + 2, dotIndex);
				String[] params = new String[] { "w", "h", "l", "t", "r", "b",
						"s" };
				Map<String, String> map = new HashMap<String, String>();
				for (int i = 0; i < params.length; i++) {
					int keyIndex = lineParams.indexOf(params[i]);
					// A value runs from after its key letter up to the next "_", so a final hint
					// without a trailing "_" is ignored.
					int endIndex = lineParams.indexOf("_", keyIndex);
					if (keyIndex >= 0 && endIndex > keyIndex) {
						String value = lineParams.substring(keyIndex + 1, endIndex);
						map.put(params[i], value);
					}
				}

				meta.offsetLeft = map.get("l") == null ? 0 : Integer.parseInt(map
						.get("l"));
				meta.offsetTop = map.get("t") == null ? 0 : Integer.parseInt(map
						.get("t"));
				meta.offsetRight = map.get("r") == null ? 0 : Integer
						.parseInt(map.get("r"));
				meta.offsetBottom = map.get("b") == null ? 0 : Integer
						.parseInt(map.get("b"));
				meta.width = map.get("w") == null ? 0 : Integer.parseInt(map
						.get("w"));
				meta.height = map.get("h") == null ? 0 : Integer.parseInt(map
						.get("h"));
				meta.scaleType =map.get("s") == null ? 0 : Integer.parseInt(map
                    .get("s"));
			}
		} catch (Exception e) {
			// A non-numeric value stops parsing here; fields already set keep their values and the
			// rest stay 0.
			if ( AppConfig.DEBUG ) Log.d("Collage", e.getMessage(), e);
		}
		return meta;
	}

	public static boolean supportsGles2(Context context) {
		// reqGlEsVersion packs the major version in the upper 16 bits, so 0x20000 means version
		// 2.0 or later.
		return ((ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE))
					.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
	}

	public static int getScaleType(String path) {
		ImageMeta meta = parseImageMeta(path);
		return  meta == null? 0 : meta.scaleType ;
	}
}
