package com.rennetia.stackblur;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StackBlurManager {
    static final ExecutorService b;
    static final int a = 1;
    private static volatile boolean c = true;
    private static boolean d = true;
    private final a_2 g;
    private final Bitmap e;
    private Bitmap f;

    public StackBlurManager(Bitmap image) {
        this.e = image;
        this.g = new b_2();
    }

    public Bitmap a() {
        return this.f;
    }

    static {
        // If the native library fails to load, d is set false so b(int) falls back to the Java
        // process.
        try {
            System.loadLibrary("blur");
        } catch (Throwable t) {
            d = false;
        }
        // A fixed pool of a threads, which is a single thread.
        b = Executors.newFixedThreadPool(a);
    }

    public Bitmap a(int radius) {
        this.f = this.g.a(this.e, radius);
        return this.f;
    }

    /**
     * Writes the last result as PNG, which ignores the quality value. Before any blur, f is null
     * and the exception is only printed.
     */
    public void a(String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            this.f.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap b() {
        return this.e;
    }

    public Bitmap b(int radius) {
        // Uses the native blur when the library loaded, otherwise the Java process.
        if (d) {
            this.f = new NativeBlurProcess().a(this.e, radius);
        } else {
            this.f = a(radius);
        }
        return this.f;
    }
}
