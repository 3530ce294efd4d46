// Stand-in for the Aviary photo editor: no editing, it copies the given image to the "output" file and returns it.
package com.aviary.android.feather.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FeatherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            Uri source = intent.getData();
            // The output extra may be a file:// Uri or a path.
            Object output = intent.getExtras().get("output");
            Uri outputUri = output instanceof Uri ? (Uri) output : Uri.parse(String.valueOf(output));
            File outputFile = new File(outputUri.getPath());
            InputStream in = source.getScheme() == null ? new FileInputStream(source.getPath())
                    : getContentResolver().openInputStream(source);
            OutputStream out = new FileOutputStream(outputFile);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            Intent result = new Intent();
            result.setData(Uri.fromFile(outputFile));
            // Always true here, though the image is only copied; the real editor reports whether
            // it changed the image.
            result.putExtra("bitmap-changed", true);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
