/*
 * Switches the font list to the all tab. On click it selects the all tab, deselects the favorite
 * tab, points the shared FontAdapter at SOURCE_ASSETS and reloads it, so the list and the tab
 * highlight change together.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.FontAdapter;

class AllTabClickListener implements View.OnClickListener {
    final FontTypesFragment fragment;
    private final View tab_favorite;
    private final View tab_all;
    private final FontAdapter adapter;

    AllTabClickListener(FontTypesFragment parent, View tab_favorite,View tab_all,FontAdapter adapter ) {
        // save reference to the outer object
        fragment=parent;
        this.tab_favorite = tab_favorite;
        this.tab_all = tab_all;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        tab_favorite.setSelected(false);
        tab_all.setSelected(true);
        adapter.setSource(FontAdapter.SOURCE_ASSETS);
        adapter.loadFonts();
    }
}
