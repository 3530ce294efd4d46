/*
 * Copies the two views FragmentContainerActivity needs from the inflated layout into its fields
 * when ButterKnife binds, and sets both fields back to null on unbind. Each lookup is required, so
 * a layout missing either id fails at bind time instead of leaving a field null.
 */
package com.jaltezo.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jaltezo.view.RevealBackgroundView;

public class FragmentContainerActivity$$ViewBinder<T extends FragmentContainerActivity>
        implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.fragmentContainer =
                finder.<FrameLayout>castView((View) finder.findRequiredView(source, 2131689741, "field 'fragmentContainer'"),
                        2131689741, "field 'fragmentContainer'");
        target.revealBackground =
                finder.<RevealBackgroundView>castView((View) finder.findRequiredView(source, 2131689740, "field 'revealBackground'"),
                        2131689740, "field 'revealBackground'");
    }

    @Override
    public void unbind(T target) {
        target.fragmentContainer = null;
        target.revealBackground = null;
    }
}
