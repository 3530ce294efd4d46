/*
 * Row click handler that, when a listener is set, reports the captured font name and that name's
 * typeface from the adapter's map.
 */
package com.jaltezo.collage.adapter;

import android.view.View;

class FontClickListener implements View.OnClickListener{
	final FontAdapter adapter;
	final String fontName;
	
	
	FontClickListener(FontAdapter adapter, String fontName) {
		this.adapter = adapter;
		this.fontName = fontName;
	}
	
	@Override
	public void onClick(View view) {
		if(adapter.listener != null) {
			adapter.listener.onFontSelected(fontName, adapter.fonts.get(fontName));
		}
	}
}
