package com.rennetia.stackblur;

import android.graphics.Bitmap;

/**
 * The stack blur in Java: each pixel becomes the mean of its neighbours within the radius,
 * weighted radius + 1 at the centre and falling by one per step outwards, run along rows and then
 * along columns. The running sums make each step cost the same whatever the radius. All four
 * channels are blurred; edges repeat the border pixel. The input may have any config; the result
 * is a new ARGB_8888 bitmap.
 */
class JavaBlurProcess implements BlurProcess {
    @Override
    public Bitmap blur(Bitmap original, float radius) {
        int width = original.getWidth();
        int height = original.getHeight();
        // The fraction is dropped; a radius below 1 returns an unblurred ARGB_8888 copy.
        int r = (int) radius;
        int[] pixels = new int[width * height];
        original.getPixels(pixels, 0, width, 0, 0, width, height);
        if (r > 0) {
            // rows holds the row pass; the column pass writes back into pixels, which becomes the
            // bitmap.
            int[] rows = new int[pixels.length];
            for (int y = 0; y < height; y++) {
                blurLine(pixels, rows, y * width, 1, width, r);
            }
            for (int x = 0; x < width; x++) {
                blurLine(rows, pixels, x, width, height, r);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Blurs the n pixels at start, start + step, ... of src into the same places of dst.
     */
    private static void blurLine(int[] src, int[] dst, int start, int step, int n, int r) {
        // The weights add up to (r + 1)^2; for r = 2 they are 1 + 2 + 3 + 2 + 1 = 9.
        int divisor = (r + 1) * (r + 1);
        // One pass per byte of the ARGB int: blue at shift 0, then green, red and alpha at 24.
        for (int shift = 0; shift < 32; shift += 8) {
            // sum is the weighted stack around the centre; sumOut holds the pixels that lose
            // weight on the next step (centre and left), sumIn those that gain it (right).
            int sum = 0;
            int sumIn = 0;
            int sumOut = 0;
            for (int k = -r; k <= r; k++) {
                int value = channel(src, start, step, n, k, shift);
                sum += value * (r + 1 - Math.abs(k));
                if (k > 0) {
                    sumIn += value;
                } else {
                    sumOut += value;
                }
            }
            for (int i = 0; i < n; i++) {
                int index = start + i * step;
                // The first pass overwrites what dst held; later passes OR their byte in. sum /
                // divisor never exceeds 255, so it stays within its byte.
                dst[index] = (shift == 0 ? 0 : dst[index]) | (sum / divisor) << shift;
                int incoming = channel(src, start, step, n, i + r + 1, shift);
                int next = channel(src, start, step, n, i + 1, shift);
                // Moving right, pixels right of the centre and the one entering gain one weight
                // each, and the centre and left lose one.
                sum += sumIn + incoming - sumOut;
                // The next pixel becomes the centre, and the pixel at i - r leaves the window.
                sumOut += next - channel(src, start, step, n, i - r, shift);
                // The entering pixel joins the right side, and the next pixel moves from the right
                // side to the centre.
                sumIn += incoming - next;
            }
        }
    }

    private static int channel(int[] src, int start, int step, int n, int i, int shift) {
        // The index is clamped to 0 .. n - 1, so positions beyond either end repeat the border
        // pixel.
        return src[start + Math.max(0, Math.min(n - 1, i)) * step] >>> shift & 0xFF;
    }
}
