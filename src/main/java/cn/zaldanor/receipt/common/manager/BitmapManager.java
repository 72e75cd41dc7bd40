package cn.zaldanor.receipt.common.manager;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap transforms used on captured photos.
 */
public class BitmapManager {

    /**
     * Returns a new bitmap turned clockwise by degrees, so 90 makes a 400x300 bitmap 300x400. The
     * source bitmap is left as it is.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
