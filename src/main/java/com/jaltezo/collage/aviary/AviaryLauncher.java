/*
 * Opens the photo editor activity for one image and has it write the edited picture as a JPEG into
 * the app's single-image save folder. launchEditor first checks that external storage is mounted.
 * It then asks createOutputFile for a time-stamped target in saveDir, fills an Intent with the
 * source URI, key, output settings and tool list, and starts the editor for a result. If either
 * check fails, it shows an alert dialog instead of launching.
 */
package com.jaltezo.collage.aviary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.aviary.android.feather.library.filters.ToolLoaderFactory;
import com.aviary.android.feather.sdk.FeatherActivity;
import com.jaltezo.base.BaseApplication;

import java.io.File;

public class AviaryLauncher {

	private static final String TAG = "AviaryProxy";
	private static final String API_KEY = "YOUR_AVIARY_API_KEY_SECRET";
	/**
	 * Set once when the class loads, from the save path held by BaseApplication; createOutputFile
	 * needs this folder to already exist.
	 */
	private static File saveDir = getSaveDir();

	private static File getSaveDir() {
		return new File(BaseApplication.SINGLE_SAVE_PATH);
	}


	/**
	 * cxt must be an Activity, because it is cast to one to start the editor for a result; the
	 * caller's onActivityResult then sees request code 10.
	 */
	public static void launchEditor(Context cxt, Uri singleUri) {
		if (!isStorageMounted()) {
			// no external storage mounted? then show a dialog and exit...
			new AlertDialog.Builder(cxt)
					.setTitle(android.R.string.dialog_alert_title)
					.setMessage("EXTERNAL STORAGE UNAVAILABLE").show();
			return;
		}

		// Null here means the save folder does not exist; the else branch reports this instead of
		// launching.
		File outputFile = createOutputFile();

		if (outputFile != null) {
			String savePath = outputFile.getAbsolutePath();
			Intent launcher = new Intent(cxt, FeatherActivity.class);
			// set the source image uri
			launcher.setData(singleUri);

			// pass the authentication key
			launcher.putExtra("extra-api-key-secret", API_KEY);

			// pass the output image uri
			launcher.putExtra("output", Uri.parse("file://" + savePath));

			// output format
			launcher.putExtra("output-format", Bitmap.CompressFormat.JPEG.name());

			// output image quality
			launcher.putExtra("output-quality", 100);

			// Passed to the editor as a boolean option under the "white-label" key.
			launcher.putExtra("white-label", true);

			// tools
			launcher.putExtra("tools-list", new String[] {
					ToolLoaderFactory.Tools.ENHANCE.name(),
					ToolLoaderFactory.Tools.EFFECTS.name(),
					ToolLoaderFactory.Tools.VIGNETTE.name(),
					ToolLoaderFactory.Tools.REDEYE.name(),
					ToolLoaderFactory.Tools.WHITEN.name(),
					ToolLoaderFactory.Tools.BLEMISH.name(),
					ToolLoaderFactory.Tools.CROP.name(),
					ToolLoaderFactory.Tools.ORIENTATION.name(),
					ToolLoaderFactory.Tools.FOCUS.name(),
					ToolLoaderFactory.Tools.BLUR.name(),
					ToolLoaderFactory.Tools.SHARPNESS.name(),
					ToolLoaderFactory.Tools.LIGHTING.name(),
					ToolLoaderFactory.Tools.COLOR.name(),
					ToolLoaderFactory.Tools.DRAW.name(),
					ToolLoaderFactory.Tools.SPLASH.name()
			});

			// Asks the editor to write an output file even when the user makes no change, so
			// savePath is filled after a normal finish.
			launcher.putExtra("save-on-no-changes", true);

			((Activity)cxt).startActivityForResult( launcher, 10 );
		} else {
			new AlertDialog.Builder(cxt)
					.setTitle(android.R.string.dialog_alert_title)
					.setMessage("Failed to create a new File").show();
		}
	}

	private static boolean isStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	/**
	 * Returns null rather than creating a missing folder; otherwise the name is "single_" plus the
	 * current time in milliseconds plus ".jpg", so two calls in the same millisecond get the same
	 * name.
	 */
	private static File createOutputFile() {
		if (saveDir == null || !saveDir.exists()) {
			return null;
		}
		return new File(saveDir, "single_" + System.currentTimeMillis()
				+ ".jpg");
	}

}
