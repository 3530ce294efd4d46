/*
 * Binds MeasureKeyboardActivity's root view and text field from its layout when ButterKnife binds,
 * and nulls both on unbind. Either id being absent fails at bind time.
 */
package com.jaltezo.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MeasureKeyboardActivity$$ViewBinder<T extends MeasureKeyboardActivity>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.rootView =
                finder.findRequiredView(source, 2131689763, "field 'rootView'");
        target.et =
                finder.<EditText>castView((View) finder.findRequiredView(source, 2131689764, "field 'et'"),
                        2131689764, "field 'et'");
    }

    @Override
    public void unbind(T target) {
        target.rootView = null;
        target.et = null;
    }
}
