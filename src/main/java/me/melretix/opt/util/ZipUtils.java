package me.melretix.opt.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class ZipUtils {

    /**
     * Decodes Base64, then unpacks gzip (or plain deflate) data into a UTF-8 string.
     */
    public static String decompress(String zipString) throws Exception {
        byte[] data = Base64.decode(zipString, Base64.DEFAULT);
        // Data not starting with the gzip magic bytes is read as zlib-wrapped deflate; corrupt
        // data throws from the read loop.
        InputStream in = new ByteArrayInputStream(data);
        // gzip data starts with the bytes 0x1f 0x8b
        if (data.length > 1 && data[0] == (byte) 0x1f && data[1] == (byte) 0x8b) {
            in = new GZIPInputStream(in);
        } else {
            in = new InflaterInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The bytes are always decoded as UTF-8.
        return new String(out.toByteArray(), "UTF-8");
    }
}
