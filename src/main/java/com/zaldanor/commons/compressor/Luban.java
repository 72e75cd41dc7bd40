/*
 * Callers chain with, load and any setters, then call launch. launch calls onStart on the calling
 * thread, runs compress on a new thread and posts onSuccess or onError to the main thread. Each
 * launch starts its own thread and reads the fields set so far.
 */
package com.zaldanor.commons.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses one image file off the main thread: images no larger than ignoreBy kilobytes are
 * handed back as they are; larger ones are scaled down so that their long side stays within
 * MAX_SIDE pixels, turned upright by their EXIF orientation and written as a JPEG (or a PNG when
 * alpha is kept for a PNG source) into the target directory.
 */
public class Luban {

    private static final int MAX_SIDE = 1664;
    /**
     * JPEG quality; the PNG format ignores it.
     */
    private static final int QUALITY = 60;

    private final Context context;
    private File file;
    /**
     * With the default threshold, files up to 100 KB (102400 bytes) come back unchanged.
     */
    private int ignoreSize = 100;
    /**
     * When null, the app's cache directory is used.
     */
    private String targetDir;
    private boolean focusAlpha;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    /** Size in kilobytes at or below which the file is not compressed. */
    public Luban ignoreBy(int size) {
        this.ignoreSize = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setFocusAlpha(boolean focusAlpha) {
        this.focusAlpha = focusAlpha;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File result = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    File compress() throws IOException {
        if (file == null || !file.exists()) {
            throw new IOException("image file not found: " + file);
        }
        // The long multiply keeps large thresholds from overflowing int. With the default 100, a
        // file of exactly 102400 bytes is returned as it is and no new file is written.
        if (file.length() <= ignoreSize * 1024L) {
            return file;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only width and height, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // When the file cannot be read as an image, both bounds are -1, the loop does not run, and
        // the full decode below returns null.
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubling keeps the sample a power of two. A 4000 x 3000 photo tries 4000, 2000 and 1000
        // on its long side and stops at sample 4, decoding about 1000 x 750.
        while (longSide / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        int degrees = orientation(file);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 and 270 degrees the rotated copy swaps width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Alpha is kept only when focusAlpha is set and the name ends in .png; every other image
        // becomes a JPEG, which has no alpha.
        boolean png = focusAlpha && file.getName().toLowerCase().endsWith(".png");
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // A timestamp plus a random 0 to 999 makes a clash between two calls in the same
        // millisecond unlikely.
        File out = new File(dir, "luban_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000)
                + (png ? ".png" : ".jpg"));
        OutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // The stream is closed even when writing throws.
            stream.close();
        }
        return out;
    }

    /**
     * Maps the EXIF orientation to degrees for Matrix.postRotate; flipped orientations, a missing
     * tag and an unreadable file all give 0.
     */
    private static int orientation(File file) {
        try {
            switch (new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
