package cn.zaldanor.receipt.common.util;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

/**
 * Opens cameras by facing and sets up an opened camera for a portrait preview: display
 * orientation, preview and picture sizes close to the screen's shape, and continuous focus where
 * the camera offers it.
 */
public class CameraHelper {

    /**
     * Id of the camera last opened here; configureCamera reads its orientation.
     */
    private static int openedCameraId = 0;

    public static boolean hasCamera(int facing) {
        return findCameraId(facing) != -1;
    }

    /**
     * Null when the device has no camera with that facing or it cannot be opened.
     */
    public static Camera openCamera(int facing) {
        int id = findCameraId(facing);
        if (id == -1) {
            return null;
        }
        try {
            Camera camera = Camera.open(id);
            openedCameraId = id;
            return camera;
        } catch (RuntimeException e) {
            LogUtils.logError("Failed to open camera " + id + ": " + e);
            return null;
        }
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    public static void configureCamera(Context context, Camera camera) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(openedCameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90
                : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        // The front camera's preview is mirrored, so its orientation is counted the other way.
        int displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360
                : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);

        Camera.Parameters params = camera.getParameters();
        // Camera sizes are landscape, so the screen's long side is compared with their width.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        double ratio = (double) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
        Camera.Size preview = closestSize(params.getSupportedPreviewSizes(), ratio);
        if (preview != null) {
            params.setPreviewSize(preview.width, preview.height);
        }
        Camera.Size picture = closestSize(params.getSupportedPictureSizes(), ratio);
        if (picture != null) {
            params.setPictureSize(picture.width, picture.height);
        }
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(params);
    }

    /**
     * The size whose shape is nearest to ratio; among equally shaped sizes the largest wins.
     */
    private static Camera.Size closestSize(List<Camera.Size> sizes, double ratio) {
        Camera.Size best = null;
        double bestDiff = Double.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            double diff = Math.abs((double) size.width / size.height - ratio);
            if (best == null || diff < bestDiff - 0.01
                    || (Math.abs(diff - bestDiff) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }
}
