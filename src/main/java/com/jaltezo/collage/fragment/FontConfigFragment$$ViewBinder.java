/*
 * ButterKnife view binder for FontConfigFragment. bind looks up each of the six views by resource
 * id inside source and casts it into the matching package-private field. findRequiredView fails
 * when an id is absent, and its message names the field given in the quoted text. unbind sets the
 * same six fields back to null, so the fragment keeps no references to views after unbinding.
 */
package com.jaltezo.collage.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jaltezo.collage.R;

public class FontConfigFragment$$ViewBinder<T extends FontConfigFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The ids and field names here must match the @Bind annotations in FontConfigFragment; each
    // pair finds the view first, then casts it.
    view = finder.findRequiredView(source, R.id.font_scale_max, "field 'fontScaleMax'");
    target.fontScaleMax = finder.castView(view, R.id.font_scale_max, "field 'fontScaleMax'");
    view = finder.findRequiredView(source, R.id.font_scale_min, "field 'fontScaleMin'");
    target.fontScaleMin = finder.castView(view, R.id.font_scale_min, "field 'fontScaleMin'");
    view = finder.findRequiredView(source, R.id.font_rotation_right, "field 'fontRotationRight'");
    target.fontRotationRight = finder.castView(view, R.id.font_rotation_right, "field 'fontRotationRight'");
    view = finder.findRequiredView(source, R.id.font_rotation_left, "field 'fontRotationLeft'");
    target.fontRotationLeft = finder.castView(view, R.id.font_rotation_left, "field 'fontRotationLeft'");
    view = finder.findRequiredView(source, R.id.font_opacity_seekbar, "field 'opacitySeekBar'");
    target.opacitySeekBar = finder.castView(view, R.id.font_opacity_seekbar, "field 'opacitySeekBar'");
    view = finder.findRequiredView(source, R.id.font_reset, "field 'reset'");
    target.reset = finder.castView(view, R.id.font_reset, "field 'reset'");
  }

  /**
   * This must clear the same fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.fontScaleMax = null;
    target.fontScaleMin = null;
    target.fontRotationRight = null;
    target.fontRotationLeft = null;
    target.opacitySeekBar = null;
    target.reset = null;
  }
}
