/*
 * Saves the long collage as a JPEG on a background thread while a non-cancelable progress dialog
 * is shown. onPreExecute runs on the UI thread: it captures the collage, opens the dialog and
 * caches the collage bitmap. doInBackground exports the bitmap and writes it to a file.
 * onPostExecute shows the result, clears the fragment's saving flag, releases the cache and
 * dismisses the dialog. As with any AsyncTask, each instance can run only once.
 */
package com.jaltezo.collage.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.jaltezo.base.BaseApplication;
import com.jaltezo.collage.R;
import com.jaltezo.collage.view.CollageView;
import com.jaltezo.collage.view.SaveOrShareDialog;
import com.jaltezo.utils.ImageUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveCollageTask extends AsyncTask<Void, Void, File>{
    final LongBottomBarFragment fragment;

    CollageView collage;
    com.afollestad.materialdialogs.MaterialDialog progressDialog;

    SaveCollageTask(LongBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    protected File saveImage(Void... params) {
        File file = null;
        // The name is the local time to the second plus .jpg, so two saves in the same second get
        // the same name.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
        file = new File(BaseApplication.SAVE_PATH + "/" + name);
        // A null bitmap from exportBitmap makes the result null, which onSaveFinished reports as a
        // failure.
        Bitmap bitmap = collage.exportBitmap(fragment.getActivity());
        if (bitmap == null)
            file = null;
        else {
            ImageUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
            // The bitmap is recycled right after it is written, which frees its pixels, so it must
            // not be used after this point.
            if (bitmap != null) bitmap.recycle();
        }
        return file;
    }

    protected void onSaveFinished(File file) {
        super.onPostExecute(file);
        //显示保存结果
        if (fragment.getActivity() == null) {
            // The fragment was detached while saving: there is no screen to show the result on.
        } else if (file == null) {
            Toast toast = Toast.makeText(fragment.getActivity(), R.string.image_generating_fail, Toast.LENGTH_SHORT);
            toast.show();
        } else if (file.exists()) {
            SaveOrShareDialog dialog = new SaveOrShareDialog(fragment.getActivity(), file.toURI().toString());
            dialog.show(fragment.getActivity().findViewById(android.R.id.content).getRootView(), null);
        }
        // These steps run even when the fragment is detached, so a later save can start and the
        // cache is always released.
        fragment.saving = false;
        fragment.imageView.recycleCache();

        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected File doInBackground(final Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(File file) {
        onSaveFinished(file);
    }

    @Override
    protected void onPreExecute() {
        // The collage is read here on the UI thread before the background work begins.
        collage = (CollageView)fragment.imageView.getCollage();
        // cancelable(false) keeps the dialog on screen until onSaveFinished dismisses it.
        progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity())
                .progress(true, 100)
                .content(R.string.image_generating_title)
                .cancelable(false)
                .show();
        fragment.imageView.cacheCollageBitmap();
    }
}
