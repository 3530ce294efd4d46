/*
 * Applies a random template when the toolbar shuffle item is tapped, after logging an analytics
 * event. The fragment hides this item when it has no real template.
 */
package com.jaltezo.collage.fragment;

import android.view.MenuItem;

import com.jaltezo.collage.model.Template;
import com.umeng.analytics.MobclickAgent;

class TemplateRandomListener implements MenuItem.OnMenuItemClickListener {

    final CollageBottomBarFragment fragment;
    TemplateRandomListener(CollageBottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        MobclickAgent.onEvent(fragment.getActivity(), "Template_random");
        if (fragment.editView != null && fragment.editView.getCollage() != null) {
            // The random template is chosen for the collage's current shape count.
            fragment.editView.applyTemplate(Template.getRandomTemplate(fragment.getActivity(), fragment.editView.getCollage().getShapeCount()));
        }
        // Returns true, so the click counts as handled even when the edit view or its collage is
        // missing.
        return true;
    }
}
