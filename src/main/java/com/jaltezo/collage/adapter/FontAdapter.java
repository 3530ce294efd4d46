/*
 * RecyclerView adapter listing fonts by name, with each label drawn in its own typeface. It starts
 * empty; loadFonts runs a LoadFontsTask that loads asset or system fonts according to source, then
 * fills fonts and fontNames and refreshes the list. Tapping a row reports the font name and
 * typeface to the listener through FontClickListener.
 */
package com.jaltezo.collage.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;

import java.util.HashMap;

public class FontAdapter extends RecyclerView.Adapter {
	
	public static final int SOURCE_ASSETS = 0;
	public static final int SOURCE_SYSTEM = 1;

	HashMap<String, Typeface> fonts = new HashMap<String,Typeface>();
	private Context context;
	OnFontSelectedListener listener;
	String[] fontNames;
	int source = SOURCE_ASSETS;
	
	public FontAdapter(Context cxt, int source) {
		this.context = cxt;
		this.source = source;
	}
	@Override
	public int getItemCount() {
		// The count comes from the loaded map, which matches fontNames because LoadFontsTask sets
		// both together.
		return fonts == null ? 0 : fonts.size();
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    	
        return inflateViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {  
    	bindFontItem((FontViewHolder)holder, position);
    }

	public void setListener(OnFontSelectedListener listener) {
		this.listener = listener;
	}
	
	public void bindFontItem(FontViewHolder holder, int position) {
		String fontName = getFontName(position);
		holder.label.setText(fontName);
		holder.label.setTypeface(fonts.get(fontName));
		holder.rootView.setOnClickListener(new FontClickListener(this, fontName));
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	public FontViewHolder inflateViewHolder(ViewGroup parent, int type) {
		View rowItem = View.inflate(context, R.layout.font_item, null);
		// Each row is at least as wide as the list, so it fills the parent's width.
		int minWidth = parent.getWidth();
		Log.d("custom", "parent width:" + minWidth);
		rowItem.setMinimumWidth(minWidth);
		return new FontViewHolder(this, rowItem);
	}
	
	@SuppressLint("NewApi") 
	public void loadFonts() {
		// From Honeycomb on, AsyncTask runs tasks one after another by default, so the thread pool
		// executor is used to let loading run alongside other tasks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			new LoadFontsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			new LoadFontsTask(this).execute();
	}
	
	public String getFontName(int position) {
		return fontNames[position];
	}
	
	public void setSource(int source) {
		this.source = source;
	}
}
