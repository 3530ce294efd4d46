/*
 * Opens MainActivity for the tapped template. The click builds an explicit intent with the
 * template as the "template" extra and starts it from the adapter's context. Template must be
 * Parcelable or Serializable for this putExtra overload to apply.
 */
package com.jaltezo.collage.adapter;

import android.content.Intent;
import android.view.View;

import com.jaltezo.collage.model.Template;

class TemplateClickListener implements View.OnClickListener {
    final HomePagerAdapter adapter;
    final Template template;

    TemplateClickListener(HomePagerAdapter adapter, Template template) {
        this.adapter = adapter;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, com.jaltezo.collage.activity.MainActivity.class);
        intent.putExtra("template", template);
        adapter.context.startActivity(intent);
    }
}
