/*
 * Handles a template tap. It takes the template at the clicked view's Integer tag position from
 * the fragment's template adapter and asks the collage edit view to apply it.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import com.jaltezo.collage.adapter.base.OnItemClickListener;
import com.jaltezo.collage.model.Template;

class TemplateClickListener implements OnItemClickListener {
    final TemplateFragment fragment;

    TemplateClickListener(TemplateFragment templateFragment) {
        this.fragment = templateFragment;
    }

    @Override
    public void onItemClick(View view) {
        Template template = fragment.templateAdapter.getItem((Integer) view.getTag());
        fragment.collageView.applyTemplate(template);
    }
}
