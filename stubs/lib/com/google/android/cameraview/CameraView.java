// Stand-in for Google's cameraview CameraView as the app uses it (the library is not served; a
// camera device is not rebuilt). The "camera" films a scene it draws itself: a white receipt with
// text lines on a desk, lit brighter while the flash is on. start() opens it and hands one NV21
// preview frame of the scene to the callbacks, as does every restart of the preview; takePicture()
// compresses the scene at the picture size to JPEG and hands the bytes to onPictureTaken on the main
// thread. A vertical swipe on the view is reported to the OnMoveListener (true for up).
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaActionSound;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends View {
    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_TORCH = 2;
    public static final int FLASH_AUTO = 3;

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean opened;
    private int flash = FLASH_OFF;
    private int pictureWidth = 960;
    private int pictureHeight = 1280;
    private int ratioX = 3;
    private int ratioY = 4;
    private boolean openVoice;
    private int shots;
    private OnMoveListener onMoveListener;
    private float downY;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void setOnMoveListener(OnMoveListener listener) {
        onMoveListener = listener;
    }

    /** Whether taking a picture plays the shutter sound. */
    public void setOpenVoice(boolean openVoice) {
        this.openVoice = openVoice;
    }

    public void start() {
        if (opened) {
            return;
        }
        opened = true;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onCameraOpened(this);
        }
        startPreview();
    }

    public void stop() {
        if (!opened) {
            return;
        }
        opened = false;
        invalidate();
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void setFlash(int flash) {
        this.flash = flash;
        invalidate();
    }

    public int getFlash() {
        return flash;
    }

    public void setPictureSize(int width, int height) {
        pictureWidth = width;
        pictureHeight = height;
    }

    /** The preview's width to height ratio. */
    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
    }

    /** (Re)starts the preview, which stops once a picture is taken; one frame goes to the callbacks. */
    public void startPreview() {
        if (!opened) {
            return;
        }
        invalidate();
        final int width = ratioX * 80;
        final int height = ratioY * 80;
        final byte[] frame = toNv21(drawScene(width, height));
        mainHandler.post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPreviewFrame(this, frame, width, height, 0);
            }
        });
    }

    public void takePicture() {
        takePicture(true);
    }

    /** The scene needs no focusing, so autoFocus changes nothing here. */
    public void takePicture(boolean autoFocus) {
        if (!opened) {
            throw new IllegalStateException("Camera is not ready. Call start() before takePicture().");
        }
        if (openVoice) {
            new MediaActionSound().play(MediaActionSound.SHUTTER_CLICK);
        }
        shots++;
        Bitmap picture = drawScene(pictureWidth, pictureHeight);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        picture.recycle();
        final byte[] data = jpeg.toByteArray();
        mainHandler.post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onPictureTaken(this, data);
            }
        });
    }

    /** A receipt on a desk; the number of text lines changes from shot to shot. */
    private Bitmap drawScene(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        boolean lit = flash == FLASH_ON || flash == FLASH_TORCH;
        canvas.drawColor(lit ? Color.rgb(150, 120, 90) : Color.rgb(90, 70, 50));
        Rect receipt = new Rect(width / 6, height / 8, width * 5 / 6, height * 7 / 8);
        paint.setColor(Color.WHITE);
        canvas.drawRect(receipt, paint);
        paint.setColor(Color.DKGRAY);
        int lines = 4 + shots % 5;
        int lineHeight = Math.max(1, receipt.height() / 24);
        for (int i = 0; i < lines; i++) {
            int top = receipt.top + lineHeight * (2 + 3 * i);
            int right = i % 2 == 0 ? receipt.right - receipt.width() / 8 : receipt.centerX();
            canvas.drawRect(receipt.left + receipt.width() / 8, top, right, top + lineHeight, paint);
        }
        return bitmap;
    }

    /** The luminance plane of the bitmap followed by neutral chroma, as a camera's NV21 frame. */
    private static byte[] toNv21(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.recycle();
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int y = ((66 * Color.red(c) + 129 * Color.green(c) + 25 * Color.blue(c) + 128) >> 8) + 16;
            nv21[i] = (byte) y;
        }
        for (int i = pixels.length; i < nv21.length; i++) {
            nv21[i] = (byte) 128;
        }
        return nv21;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!opened || getWidth() == 0 || getHeight() == 0) {
            canvas.drawColor(Color.BLACK);
            return;
        }
        Bitmap preview = drawScene(getWidth(), getHeight());
        canvas.drawBitmap(preview, 0, 0, null);
        preview.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = downY - event.getY();
                if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 3) {
                    if (onMoveListener != null) {
                        onMoveListener.onMove(dy > 0);
                    }
                } else {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }

        /** data is an NV21 frame of width x height. */
        public void onPreviewFrame(CameraView cameraView, byte[] data, int width, int height, int orientation) {
        }
    }

    public interface OnMoveListener {
        void onMove(boolean slideUp);
    }
}
