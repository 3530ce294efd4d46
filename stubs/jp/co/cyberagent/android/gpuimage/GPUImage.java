// Stand-in for the GPUImage library's GPUImage (no GPU here): the image comes back unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageFilter filter) {
    }

    /** Returns a copy of the image as it was set; no filter is applied. */
    public Bitmap getBitmapWithFilterApplied() {
        return image.copy(image.getConfig(), true);
    }

    public void deleteImage() {
        image = null;
    }
}
