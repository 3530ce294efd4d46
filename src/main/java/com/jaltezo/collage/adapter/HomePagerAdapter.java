/*
 * Splits a template list into ViewPager pages of eight icons each. loadData runs
 * LoadTemplatesTask, which reads and parses the JSON at dataUrl off the main thread. appendData
 * then adds the parsed items and makes their nextUrl the new dataUrl. appendData adds onto the
 * current templates, so setData must have set a list first. getCount stores pageCount, and
 * instantiateItem uses that value to find the last, possibly shorter, page.
 */
package com.jaltezo.collage.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jaltezo.AppConfig;
import com.jaltezo.collage.R;
import com.jaltezo.collage.model.MaterialList;
import com.jaltezo.collage.model.Template;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.utils.FileUtil;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;

public class HomePagerAdapter extends PagerAdapter {
    public static final String TAG = "HomeViewPageAdapter";
    Context context;

    /**
     * Describes MaterialList<Template> so that Gson can build the generic list.
     */
    private Type type;


    private LayoutInflater inflater;
    private MaterialList<Template> templates;
    private String dataUrl;

    /**
     * Set by getCount and read by instantiateItem to decide where the last page ends.
     */
    private int pageCount;

    public HomePagerAdapter(Context context, String dataUrl) {
        this.context = context;
        this.dataUrl = dataUrl;
        inflater = LayoutInflater.from(context);
        type = new MaterialListType<Template>(this, Template.class);
    }

    public void loadData() {
        // On API 11 and later the task goes to the thread pool, so it does not wait behind other
        // AsyncTasks on the default serial executor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            new LoadTemplatesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            new LoadTemplatesTask(this).execute();
    }
    public void setData(MaterialList<Template> templates) {
        this.templates =templates;
        notifyDataSetChanged();
    }

    /**
     * Runs on the worker thread. It returns null when dataUrl is empty, when the text is empty, or
     * on any exception, which is logged only in debug builds.
     */
    public MaterialList<Template> readCachedList() {
        try {
            String json = null;
            if(TextUtils.isEmpty(dataUrl))
                return null;
            else
                json = FileUtil.readText(context, Uri.parse(dataUrl));

            if (TextUtils.isEmpty(json)) {
                return null;
            }
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            if (AppConfig.DEBUG) Log.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    public void appendData(MaterialList<Template> list) {
        if (list != null) {
            // Moving dataUrl to the page's nextUrl makes the next loadData read the following
            // page.
            this.dataUrl = list.nextUrl;
            this.templates.nextUrl = list.nextUrl;
            this.templates.items.addAll(list.items);
            notifyDataSetChanged();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        if(null!=templates&&null!=templates.items) {
            // Ceiling division by eight. For example, 17 items give 17 / 8 + 1 = 3 pages, and 16
            // items give 2.
            pageCount = templates.items.size() % 8 != 0 ? templates.items.size() / 8 + 1 : templates.items.size() / 8;
            return pageCount;
        }
        else {
            pageCount = 0;
            return 0;
        }
    }

    /**
     * Every page is rebuilt when the data changes, since a page shows a slice of the list that
     * setData or appendData may have changed.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = inflater.inflate(R.layout.home_pager, container, false);
        int firstIndex = 8*position;
        // For example, with 17 items page 2 covers 16 to 17 and page 0 covers 0 to 8. Only the
        // last page is cut to the list size.
        int lastIndex = position == pageCount - 1? templates.items.size():firstIndex + 8;
        MaterialList<Template> partialList = new MaterialList<Template>();
        // subList is a view backed by templates.items, not a copy.
        partialList.items = templates.items.subList(firstIndex, lastIndex);
        GridLayout gridLayout = (GridLayout) view.findViewById(R.id.gridLayout);
        int marginX = DisplayUtils.dpToPx(context, 20.0F);
        int marginY = DisplayUtils.dpToPx(context, 4.0F);
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // The width is split into four columns after subtracting 5 × 2 × marginX. If 20 dp is 60
        // px, a 1080 px screen gives (1080 − 600) / 4 = 120.
        int iconSize = (screenWidth - marginX*5*2) / 4;
        // The height is split into three rows. If 4 dp is 12 px and the container is 900 px tall,
        // this gives (900 − 72) / 3 = 276, and min(120, 276) keeps 120.
        int itemHeight = (container.getHeight() - marginY*3*2) / 3;
        // Before layout the container height is 0, making itemHeight non-positive; in that case the
        // width-based size is kept instead of shrinking icons to nothing.
        iconSize = Math.min(iconSize,itemHeight<=0?iconSize:itemHeight);
        for (int i = 0; i < partialList.items.size(); i++) {
            final Template item = partialList.items.get(i);
            // Child i must be an ImageView, so the home_pager grid needs at least eight ImageView
            // children.
            ImageView iconView = (ImageView) gridLayout.getChildAt(i);
            iconView.setOnClickListener(new TemplateClickListener(this, item));
            // RGB_565 stores no alpha and uses half the memory per pixel of ARGB_8888.
            Picasso.with(context).load(item.iconUrl).config(Bitmap.Config.RGB_565).resize(iconSize, iconSize).centerInside().into(iconView);
        }
        // The page view itself is the key returned to the ViewPager, which is why isViewFromObject
        // compares by identity and destroyItem removes the object as a view.
        container.addView(view);
        return view;
    }

}
