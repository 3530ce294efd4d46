/*
 * RecyclerView adapter for a row of bottom-bar buttons, each drawn from a BottomBarItem with an
 * icon, a label and a click listener. Disabled items are drawn gray and cannot be clicked; enabled
 * ones are white. selectItem disables exactly the chosen item and enables the rest, so the current
 * choice appears grayed out, and enableAll clears that state. Clicks go through
 * BottomBarClickListener to the item's own listener.
 */
package com.jaltezo.collage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jaltezo.collage.R;
import com.jaltezo.collage.model.BottomBarItem;

import java.util.List;

public class BottomBarAdapter extends RecyclerView.Adapter {

	private Context context;
	private List<BottomBarItem> items;

    public BottomBarAdapter(Context context,List<BottomBarItem> items){
    	this.context = context;
    	this.items = items;
    }
	
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return inflateViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {  
    	bindItem((BottomBarViewHolder)holder, position);
    }
    
	public void bindItem(BottomBarViewHolder holder, int position) {
		BottomBarItem item = getItem(position);
		
		int color = Color.WHITE;
		if(item.disable){
			holder.rootView.setEnabled(false);
			color = Color.GRAY;
		}else{
			holder.rootView.setEnabled(true);
		}
		
		// Each item sets its own minimum button width.
		holder.rootView.setMinimumWidth(item.minWidth);
		
		// The drawable is mutated before tinting so the color filter does not change other users
		// of the same shared drawable.
		Drawable icon = context.getResources().getDrawable(item.iconId);
		icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
		holder.icon.setImageDrawable(icon);
		 
		CharSequence label = item.name;
        holder.label.setText(label);
        holder.label.setTextColor(color);
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(new BottomBarClickListener(this, position, holder));
	}
	
	public void setItems(List<BottomBarItem> items){
		this.items = items;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	public BottomBarViewHolder inflateViewHolder(ViewGroup parent, int type) {
		// Inflated without a parent, so layout params from the XML root are not applied.
		View rowItem = View.inflate(context, R.layout.bottom_bar_item, null);
		return new BottomBarViewHolder(this, rowItem);
	}
	
	public void enableAll() {
		for(BottomBarItem item : items) {
			item.disable = false;
		}
		notifyDataSetChanged();
	}
	
	public BottomBarItem getItem(int position) {
		return items.get(position);
	}

	public void selectItem(int position) {
		for(BottomBarItem item : items) {
			item.disable = false;
		}
		// A position outside the list throws IndexOutOfBoundsException after every item has
		// already been enabled.
		items.get(position).disable = true;
		notifyDataSetChanged();
	}
}
