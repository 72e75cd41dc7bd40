package cn.zaldanor.receipt.common.widget.focus;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Watches the accelerometer and asks for a refocus once the device has been moved and then held
 * still: the callback runs when no axis has changed by more than MOVE_THRESHOLD for STILL_DELAY
 * ms after a move. While focus is locked (a focus run is in progress) no request is made.
 */
public class FocusController implements SensorEventListener {

    /**
     * Change in m/s² on any axis between two readings that counts as moving.
     */
    private static final float MOVE_THRESHOLD = 1.4f;
    private static final long STILL_DELAY = 500;

    public interface FocusCallback {
        void onFocus();
    }

    private final SensorManager sensorManager;
    private final Sensor accelerometer;
    private FocusCallback focusCallback;

    /**
     * Locked and unlocked from different threads: the camera view locks on the main thread and
     * unlocks from a timer.
     */
    private volatile boolean focusLocked;
    private boolean hasLastReading;
    private float lastX, lastY, lastZ;
    private boolean moved;
    private long stillSince;

    public FocusController(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    public void setFocusCallback(FocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }

    /**
     * Forgets the last reading and any pending move, and unlocks focus.
     */
    public void reset() {
        hasLastReading = false;
        moved = false;
        focusLocked = false;
    }

    /**
     * Devices without an accelerometer never ask for a refocus.
     */
    public void onStart() {
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onStop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public boolean isFocusLocked() {
        return focusLocked;
    }

    public void lockFocus() {
        focusLocked = true;
    }

    public void unlockFocus() {
        focusLocked = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = SystemClock.elapsedRealtime();
        if (!hasLastReading) {
            hasLastReading = true;
        } else if (Math.abs(x - lastX) > MOVE_THRESHOLD || Math.abs(y - lastY) > MOVE_THRESHOLD
                || Math.abs(z - lastZ) > MOVE_THRESHOLD) {
            moved = true;
            stillSince = now;
        } else if (moved && now - stillSince >= STILL_DELAY && !focusLocked) {
            moved = false;
            if (focusCallback != null) {
                focusCallback.onFocus();
            }
        }
        lastX = x;
        lastY = y;
        lastZ = z;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
