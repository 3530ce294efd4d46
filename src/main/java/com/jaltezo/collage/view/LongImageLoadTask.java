/*
 * Hands a fixed array of image paths to the long image view's setImagePaths when run.
 */
package com.jaltezo.collage.view;

class LongImageLoadTask implements Runnable {
    final LongImageView view;

    final String[] paths;

    LongImageLoadTask(LongImageView view, String[] paths) {
        this.view = view;
        this.paths = paths;
    }

    @Override
    public void run() {
        view.setImagePaths(paths);
    }
}
