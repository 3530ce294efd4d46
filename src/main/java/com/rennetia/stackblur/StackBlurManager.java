package com.rennetia.stackblur;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StackBlurManager {
    /**
     * A single-thread executor, created after the attempt to load the library.
     */
    static final ExecutorService EXECUTOR;
    static final int EXECUTOR_THREADS = 1;
    private static volatile boolean c = true;
    private static boolean hasNative = true;
    private final BlurProcess blurProcess;
    private final Bitmap image;
    private Bitmap result;

    /**
     * The image is read by every blur and never replaced by a result.
     */
    public StackBlurManager(Bitmap image) {
        this.image = image;
        // process always uses the Java stack blur.
        this.blurProcess = new JavaBlurProcess();
    }

    public Bitmap returnBlurredImage() {
        // Null until process or processNatively has run.
        return this.result;
    }

    static {
        // If the native library fails to load, hasNative is set false so processNatively(int) falls
        // back to the Java process.
        try {
            System.loadLibrary("blur");
        } catch (Throwable t) {
            hasNative = false;
        }
        // A fixed pool of EXECUTOR_THREADS threads, which is a single thread.
        EXECUTOR = Executors.newFixedThreadPool(EXECUTOR_THREADS);
    }

    public Bitmap process(int radius) {
        // The int radius widens to float; JavaBlurProcess cuts it back to an int.
        this.result = this.blurProcess.blur(this.image, radius);
        return this.result;
    }

    /**
     * Writes the last result as PNG, which ignores the quality value. Before any blur, result is null
     * and the exception is only printed.
     */
    public void saveIntoFile(String path) {
        // try-with-resources closes the stream even when compress throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            this.result.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap getImage() {
        return this.image;
    }

    public Bitmap processNatively(int radius) {
        // Uses the native blur when the library loaded, otherwise the Java process.
        if (hasNative) {
            // Both branches end in the Java stack blur, since NativeBlurProcess hands on to it.
            this.result = new NativeBlurProcess().blur(this.image, radius);
        } else {
            this.result = process(radius);
        }
        return this.result;
    }
}
