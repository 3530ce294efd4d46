/*
 * Callback fired when a collage item becomes selected.
 */
package com.jaltezo.collage.view;

/**
 * Description:加图选中监听
 */
public interface ShapeSelectionListener {
    void onShapeSelected(CollageItem item, boolean changed);
}
