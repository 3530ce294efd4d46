/*
 * Receives clicks on list cells; the click listeners here put the cell's position in the view's
 * tag before calling it.
 */
package com.jaltezo.collage.adapter.base;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view);
}
