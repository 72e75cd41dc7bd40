package cn.zaldanor.receipt.common.util;

import android.hardware.Camera;

/**
 * Camera availability check made before a preview is started.
 */
public class CameraUtils {

    /**
     * True when the device has a camera and it can be opened now, i.e. no other client holds it.
     * The camera opened for the check is released at once.
     */
    public static boolean isCameraAvailable() {
        if (Camera.getNumberOfCameras() == 0) {
            return false;
        }
        Camera camera = null;
        try {
            camera = Camera.open(0);
            return camera != null;
        } catch (RuntimeException e) {
            LogUtils.logError("Camera is not available: " + e);
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
