/*
 * Base for pages shown under the toolbar. onCreate sets the action bar title from getTitle, clears
 * the subtitle and enables up navigation. onCreateOptionsMenu adds a tinted back item. Both the up
 * button and the back item lead to navigation away from the page.
 */
package com.jaltezo.collage.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jaltezo.activity.ThemedActivity;
import com.jaltezo.collage.R;
import com.jaltezo.utils.ThemeUtils;

public abstract class ToolbarFragment extends Fragment implements Page {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host must be a ThemedActivity. getTitle runs here in onCreate, before any view
        // exists, so it must not depend on views.
        final ThemedActivity context = (ThemedActivity) getActivity();
        // The calls are made only when getSupportActionBar() returns non-null.
        if (context.getSupportActionBar() != null) {
            context.getSupportActionBar().setSubtitle(null);
            context.getSupportActionBar().setTitle(getTitle());
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        int iconColor = ThemeUtils.getThemeAttrColor(getActivity(), R.attr.icon_tint);

        getActivity().getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.menu_item_back);
        // mutate gives this icon its own drawable state, so the tint does not spread to other
        // users of the same drawable.
        menuItem.getIcon().mutate().setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

        menuItem.setOnMenuItemClickListener(new BackMenuItemClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        boolean consumed;
        switch (item.getItemId()) {
            // Up clicks are consumed and passed to the subclass's goBack; other items go to the
            // superclass.
            case android.R.id.home:
                goBack();
                consumed = true;
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }
}
