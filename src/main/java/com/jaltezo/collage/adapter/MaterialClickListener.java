/*
 * Thumbnail click handler that, if the adapter has an item listener, stores the captured position
 * in the view's tag and passes the view on.
 */
package com.jaltezo.collage.adapter;

import android.view.View;

class MaterialClickListener implements View.OnClickListener{
			    final MaterialAdapter adapter;
				final int position;
				
				MaterialClickListener(MaterialAdapter adapter,int position) {
					this.adapter = adapter;
					this.position = position;
				}
			
	@Override
	public void onClick(View v) {
		  if(adapter.itemClickListener != null){
			  v.setTag(position);
			  adapter.itemClickListener.onItemClick(v);
		  }
	}

}
