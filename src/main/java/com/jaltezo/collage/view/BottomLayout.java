/*
 * A RelativeLayout with only the code and attribute-set constructors; it adds no behaviour of its
 * own.
 */
package com.jaltezo.collage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BottomLayout extends RelativeLayout{
	
	public BottomLayout(Context context) {
	    super(context);
    }

	public BottomLayout(Context context, AttributeSet attrs) {
	    super(context, attrs);
    }
	
}
