/*
 * Saves the collage when the toolbar save item is tapped. It renders the collage to a bitmap on
 * the UI thread and hands it to SaveImageTask to write in the background. The fragment's saving
 * flag drops taps that arrive while a save is running.
 */
package com.jaltezo.collage.fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.view.MenuItem;

import com.jaltezo.collage.model.Template;
import com.umeng.analytics.MobclickAgent;

class CollageSaveMenuItemListener implements MenuItem.OnMenuItemClickListener {

    final CollageBottomBarFragment fragment;

    CollageSaveMenuItemListener(CollageBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Logs "collage_save" when a real template is set; otherwise it logs "spb".
        MobclickAgent.onEvent(fragment.getActivity(),fragment.template!=null&&!Template.EMPTY.equals(fragment.template)? "collage_save":"spb");

        if (!fragment.saving) {
            fragment.saving = true;
            // Clears the shape selection before the collage is rendered.
            fragment.editView.onShapeSelected(null);
            Bitmap bitmap = fragment.editView.getCollage().render(fragment.getActivity());

            // On Honeycomb and later, the task runs on the thread pool rather than the default
            // serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                new SaveImageTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
            else
                new SaveImageTask(fragment).execute(bitmap);

        }
        return true;
    }

}
