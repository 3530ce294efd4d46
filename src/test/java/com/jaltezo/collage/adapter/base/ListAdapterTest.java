/*
 * Checks BaseListAdapter's own load from a bundled JSON asset, and that a load of an asset that
 * does not exist returns null. It also checks that a list left empty by such a load can be
 * cleared, and that MaterialListAdapter still shows a page appended after an empty first load.
 * CateAdapter supplies only the view methods that the base class leaves open.
 */
package com.jaltezo.collage.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jaltezo.collage.model.Material;
import com.jaltezo.collage.model.MaterialCate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The list adapters' loads from the bundled JSON, and their lists after a load that found nothing. */
@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    /** A list adapter that keeps the base class's own load. */
    static class CateAdapter extends BaseListAdapter<MaterialCate> {
        CateAdapter(String url) {
            super(RuntimeEnvironment.getApplication(), url);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Returns null: the tests only load and count items and never create views.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    }

    @Test
    public void baseLoadReadsTheItemsAndAnEmptyLoadLeavesAListThatClears() {
        CateAdapter adapter = new CateAdapter("file:///android_asset/json/sticker_cate.json");
        ArrayList<MaterialCate> items = adapter.loadItems();
        // The sticker category JSON holds a single category, named Shapes.
        assertEquals(1, items.size());
        assertEquals("Shapes", items.get(0).name);

        adapter.url = "file:///android_asset/json/none.json";
        // An asset that does not exist gives null, not an empty list.
        assertNull(adapter.loadItems());
        // Setting null and then clearing must leave a count of 0, not fail on the null list.
        adapter.setData(null);
        adapter.clearItems();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void aPageLoadedAfterAnEmptyFirstLoadIsShown() {
        MaterialListAdapter<Material> adapter = new MaterialListAdapter<Material>(
                RuntimeEnvironment.getApplication(), "", Material.class);
        // The empty URL gives an empty first load, which is set and then cleared before the real
        // page arrives.
        adapter.setData(adapter.loadData());
        adapter.clearList();
        adapter.url = "file:///android_asset/json/bg.json";
        adapter.appendData(adapter.loadData());
        // bg.json holds five backgrounds, and the second one has id 2, so the appended page is
        // shown in its file order.
        assertEquals(5, adapter.getItemCount());
        assertEquals(2, adapter.getItem(1).id);
    }
}
