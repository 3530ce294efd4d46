/*
 * Saves a rendered collage bitmap in the background. It writes the bitmap as a PNG named after the
 * current time, down to the second, under BaseApplication.SAVE_PATH, then recycles the bitmap.
 * Back on the UI thread, it registers an existing file with the media scanner and opens the
 * save-or-share dialog. It then clears the fragment's saving flag, which allows the next save.
 */
package com.jaltezo.collage.fragment;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.view.SaveOrShareDialog;
import com.jaltezo.utils.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageTask extends AsyncTask<Bitmap,Integer,File> {
    final CollageBottomBarFragment fragment;
    SaveImageTask(CollageBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    protected File saveBitmap(Bitmap... param) {
        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".png";
        File outFile = new File(BaseApplication.SAVE_PATH + "/" + fileName);
        ImageUtils.saveBitmapToFile(param[0], outFile);
        // The bitmap is recycled once written, so the caller must not draw it afterwards.
        if (param[0] != null)
            param[0].recycle();
        return outFile;
    }

    protected void onSaved(File outFile) {
        super.onPostExecute(outFile);
        // A file that was not written, or a fragment no longer attached to an activity, skips the
        // scan and the dialog.
        if (outFile.exists() && fragment.getActivity() != null) {
            MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{outFile.getAbsolutePath()}, null, null);
            new SaveOrShareDialog(fragment.getActivity(), outFile.toURI().toString()).show(fragment.getActivity().findViewById(android.R.id.content).getRootView(), null);
        }
        // Cleared on every outcome, including a failed write, so saving is never left stuck at
        // true.
        fragment.saving = false;
    }

    @Override
    protected File doInBackground(Bitmap... objects) {
        return saveBitmap(objects);
    }

    @Override
    protected void onPostExecute(File aFile) {
        onSaved(aFile);
    }
}
