/*
 * Loads the font map chosen by the adapter's source off the main thread, then, on the main thread,
 * stores the map and its key array in the adapter and refreshes the list.
 */
package com.jaltezo.collage.adapter;

import android.graphics.Typeface;
import android.os.AsyncTask;

import java.util.HashMap;

class LoadFontsTask extends AsyncTask<Void, Void, HashMap<String,Typeface>>{

		final FontAdapter adapter;
		public LoadFontsTask(FontAdapter adapter) {
			super();
			this.adapter = adapter;
		}

		@Override
		protected HashMap<String,Typeface> doInBackground(Void... v) {
			return loadFonts(v);
		}

		protected HashMap<String, Typeface> loadFonts(Void[] v) {
			return adapter.source == FontAdapter.SOURCE_ASSETS ? 
					FontLoader.loadAssetFonts() : FontLoader.loadSystemFonts();
		}
		
		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPostExecute(HashMap<String,Typeface> fonts) {
			onFontsLoaded(fonts);
		}

		protected void onFontsLoaded(HashMap<String, Typeface> fonts) {
			adapter.fonts = fonts;
			// Names follow the HashMap's key order, which is not sorted.
			adapter.fontNames = fonts.keySet().toArray(new String[]{});
			adapter.notifyDataSetChanged();
			super.onPostExecute(fonts);
		}
	}
