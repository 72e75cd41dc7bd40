/*
 * Shows a live Camera preview on a SurfaceView and keeps re-running autofocus while the preview is
 * up. setCameraAndStart takes over a camera, sets JPEG output, schedules one autofocus 300 ms
 * later on the main thread, starts a FocusController whose callback re-enters autoFocus, then
 * configures the camera and starts the preview. The surface callbacks restart the preview when the
 * surface changes and stop it when the surface is destroyed, but only release() frees the camera
 * and the controller. autoFocus and its delayed unlock share the controller's lock flag, so a new
 * focus request is skipped while the flag is set.
 */
package cn.zaldanor.receipt.common.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.util.CameraHelper;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.widget.focus.FocusController;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveCameraView extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;
    private boolean previewing = false;
    /**
     * Created anew by each setCameraAndStart and nulled by release(); autoFocus treats null as
     * stopped and returns at once.
     */
    private FocusController focusController;

    public LiveCameraView(Context context) {
        super(context);
        init();
    }

    public LiveCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors route here, so holder is set and this view is registered for its own
     * surface callbacks before any callback can arrive.
     */
    private void init() {
        holder = getHolder();
        holder.addCallback(this);
    }

    /**
     * Only logs: setCameraAndStart starts the preview, and surfaceChanged restarts it once a
     * camera is present.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.logDebug("Start preview display[SURFACE-CREATED]");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        // If your preview can change or rotate, take care of those events here.
        // Make sure to stop the preview before resizing or reformatting it.

        if (this.holder.getSurface() == null || camera == null) {
            // nothing to restart without a surface and a camera
            return;
        }

        // Reconfigures through CameraHelper before the stop/start pair, so the restarted preview
        // runs with whatever settings it applies.
        CameraHelper.configureCamera(getContext(), camera);
        LogUtils.logDebug("Restart preview display[SURFACE-CHANGED]");
        stopPreviewSafely();
        startPreview(this.holder);

    }

    /**
     * Stops the preview but leaves the camera open; the owner still has to call release() to free
     * it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtils.logDebug("Stop preview display[SURFACE-DESTROYED]");
        if (camera != null) {
            // Call stopPreview() to stop updating the preview surface.
            stopPreviewSafely();
        }
    }

    /**
     * The camera must be non-null, because its parameters are read at once. Any earlier camera is
     * stopped and released first, so the view holds one camera at a time. JPEG quality 100 is the
     * highest value the API accepts. The first autoFocus is posted to the main looper after a 300
     * ms timer, so when this method runs on the main thread that autoFocus comes after the
     * startPreview at the end of this method.
     */
    public void setCameraAndStart(Camera camera, boolean flashOn) {
        if (this.camera != null) {
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
        this.camera = camera;
        Camera.Parameters params = this.camera.getParameters();
        params.setJpegQuality(100);
        params.setPictureFormat(ImageFormat.JPEG);
        this.camera.setParameters(params);

        scheduleAutoFocus();
        startFocusController();
        setFlashMode(flashOn);

        CameraHelper.configureCamera(getContext(), this.camera);
        startPreview(holder);
    }

    /**
     * Does nothing without a camera or parameters, or when the supported list lacks FLASH_MODE_ON
     * or FLASH_MODE_OFF. For example, a list holding only off leaves the flash setting untouched.
     */
    public void setFlashMode(boolean flashOn) {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            if (params != null) {
                List<String> modes = params.getSupportedFlashModes();

                // Only switch when the camera supports both flash on and off
                if (modes != null && modes.size() != 0
                        && modes.contains(Camera.Parameters.FLASH_MODE_ON)
                        && modes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(params);
                }
            }
        }
    }

    /**
     * Clearing the preview callback first stops further frame callbacks. Both fields are then
     * nulled, so a second call does nothing, and any pending autoFocus returns early.
     */
    public void release() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        if (focusController != null) {
            focusController.onStop();
            focusController = null;
        }
    }

    /**
     * The previous controller is stopped before it is replaced. The callback is attached last,
     * after reset() and onStart(), and each time it fires it runs autoFocus, which skips while
     * focus is locked.
     */
    private void startFocusController() {
        if (focusController != null) {
            focusController.onStop();
        }
        focusController = new FocusController(ReceiptApp.getInstance());
        focusController.reset();
        focusController.onStart();
        focusController.setFocusCallback(() -> autoFocus());
    }

    /**
     * The onNext callback casts its value to Long and calls autoFocus on the main thread.
     * Anything passed to onError is ignored.
     */
    private void scheduleAutoFocus() {
        // The emitted value is handed on but never used; only the fact that 300 ms have passed
        // matters.
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object aVoid) {
                        onDelayElapsed((Long) aVoid);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    private void onDelayElapsed(Long aLong) {
                        autoFocus();
                    }
                });
    }

    /**
     * Returns early when the controller is released or not started, and while an earlier focus
     * cycle still holds the lock.
     */
    private void autoFocus() {
        if (focusController == null
                || focusController.isFocusLocked()) {

            return;

        }

        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    LogUtils.logDebug("onAutoFocus======================= " + success);
                    // The unlock waits 500 ms after the focus result. With no observeOn, it runs
                    // on RxJava's computation scheduler rather than the main thread, and autoFocus
                    // calls are skipped until then.
                    Observable.timer(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new Observer<Object>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onNext(Object aVoid) {
                                    onDelayElapsed((Long) aVoid);

                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                private void onDelayElapsed(Long aLong) {
                                    // Make sure that autofocus is in the correct state
                                    // after a little delay
                                    focusController.unlockFocus();

                                }
                            });
                }
            });

            // The lock is taken only after camera.autoFocus returns without throwing. If it
            // throws, the catch below runs and the lock stays free, so the next callback can try
            // again.
            focusController.lockFocus();

        } catch (Exception e) {
            LogUtils.logErrorWithTag("SensorController", "Exception");
            e.printStackTrace();
        }
    }


    /**
     * previewing becomes true only when both calls succeed. An IOException from setPreviewDisplay
     * leaves the preview stopped and is only logged.
     */
    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (IOException e) {
            LogUtils.logError("Error while START preview for camera");
            e.printStackTrace();
        }
    }

    /**
     * Catches every Exception, so a failing stopPreview during a surface change or destruction is
     * logged instead of propagating out of the callback.
     */
    private void stopPreviewSafely() {
        try {
            camera.stopPreview();
        } catch (Exception e) {
            LogUtils.logError("Error while STOP preview for camera");
            e.printStackTrace();
        }
    }
}
