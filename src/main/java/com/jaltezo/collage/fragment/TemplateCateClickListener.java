/*
 * Handles a template category tap. It looks up the category in the fragment's category adapter by
 * the view's Integer tag and, if the template adapter exists, switches that adapter to the
 * category's URL.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.base.OnItemClickListener;
import com.jaltezo.collage.model.MaterialCate;

class TemplateCateClickListener implements OnItemClickListener {
    final TemplateFragment fragment;

    TemplateCateClickListener(TemplateFragment templateFragment) {
        this.fragment = templateFragment;
    }

    @Override
    public void onItemClick(View view) {
        MaterialCate cate = fragment.cateAdapter.getItem((Integer) view.getTag());
        if (fragment.templateAdapter != null) {
            fragment.templateAdapter.setUrl(cate.url);
        }
    }
}
