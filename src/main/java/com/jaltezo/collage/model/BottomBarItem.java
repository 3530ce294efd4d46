/*
 * Plain holder for one bottom-bar entry: icon resource, label, id, disabled flag, click listener
 * and minimum width.
 */
package com.jaltezo.collage.model;

import android.view.View;

/**
 * Collage's bottom bar item
 */
public class BottomBarItem {

    public int iconId;
    public String name;
    public int id;

    public boolean disable;
    public View.OnClickListener listener;

    public int minWidth = 0; /**xml里的layout_minWidth属性和boolean disable属性不是一个东西**/

}
