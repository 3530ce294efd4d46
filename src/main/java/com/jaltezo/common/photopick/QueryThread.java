package com.jaltezo.common.photopick;

import android.os.Looper;

/**
 * Prepares a looper and posts the load to the activity's handler. Because that handler belongs to
 * the main thread, the query and adapter updates run there; nothing is posted to this thread's own
 * looper, so it is quit at once and the thread ends.
 */
class QueryThread extends Thread {
    final PhotoPickActivity activity;

    QueryThread(final PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Looper.prepare();
        // the load itself runs on the activity's handler
        activity.handler.post(new LoadPhotosTask(this));
        Looper.myLooper().quit();
        Looper.loop();
    }
}
