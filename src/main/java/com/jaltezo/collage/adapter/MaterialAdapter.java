/*
 * RecyclerView adapter that shows each Material as a 40 dp square thumbnail with a gray
 * background, loaded by Picasso, and gives each row a click handler that reports its position.
 */
package com.jaltezo.collage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltezo.collage.adapter.base.MaterialListAdapter;
import com.jaltezo.collage.model.Material;
import com.jaltezo.utils.DisplayUtils;
import com.jaltezo.view.SquaredImageView;
import com.squareup.picasso.Picasso;

public class MaterialAdapter extends MaterialListAdapter<Material>{
	public MaterialAdapter(Context context,String name) {
		super(context,name,Material.class);
	}
    private int iconSize = 0;
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Binding relies on this size, which is set before any holder is bound because creation
		// always comes first.
		iconSize = DisplayUtils.dpToPx(context, 40.0F);
		SquaredImageView v = new SquaredImageView(parent.getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
		int margin = DisplayUtils.dpToPx(context, 4.0F);
		params.setMargins(margin, margin, margin, margin);
		v.setLayoutParams(params);
		v.setBackgroundColor(Color.GRAY);
		return new MaterialViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MaterialViewHolder materialHolder = (MaterialViewHolder) holder;
		String iconUrl = getItem(position).iconUrl;
		if(iconUrl.startsWith("res://")) {
			  int resId = context.getResources().getIdentifier(iconUrl.substring(6), "drawable", context.getPackageName());
			  iconUrl = "android.resource://"+context.getPackageName()+"/"+resId;
		}
		// Picasso resizes the image to the icon size and center-crops it so it fills the square.
		Picasso.with(context).load(iconUrl).resize(iconSize, iconSize).centerCrop().into(materialHolder.imageView);
		materialHolder.imageView.setOnClickListener(new MaterialClickListener(this, position));
	}

	
}
