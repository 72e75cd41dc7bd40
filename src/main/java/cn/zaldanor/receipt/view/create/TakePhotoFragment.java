/*
 * Runs a camera capture screen for a host activity that must implement CaptureFragmentInteraction,
 * which receives close and write clicks. On view setup it reads persisted values to decide whether
 * the hint shows and which lens to open, opens that lens through CameraHelper and hands it to lcv
 * with the current flash state. Flash, flip and shot buttons are wired only when a camera opened.
 * flashOn and isFrontCamera are shared state carried into each camera start.
 */
package cn.zaldanor.receipt.view.create;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zaldanor.commons.storage.PersistData;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.CameraHelper;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.databinding.FragmentTakePhotoBinding;
import cn.zaldanor.receipt.view.create.callback.CaptureFragmentInteraction;

public class TakePhotoFragment extends CommonDaggerFragment<FragmentTakePhotoBinding> {
    /**
     * Keys into PersistData, so their values outlive this fragment.
     */
    private static final String SHOULD_SHOW_CAMERA_TIPS = "__should_show_camera_tips";
    private static final String IS_FRONT_CAMERA = "__is_front_camera";
    private static final String LAST_CAPTURED_IMAGE = "__last_captured_image";

    private CaptureFragmentInteraction interaction;
    /**
     * flashOn starts off and is kept across lens switches; the other two flags are set in
     * setupCamera.
     */
    private boolean hasFrontCamera, isFrontCamera, flashOn = false;
    private boolean cameraReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_take_photo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        FragmentActivity act = getActivity();
        // instanceof is also false for a null activity, so a detached fragment throws here too.
        if (!(act instanceof CaptureFragmentInteraction)) {
            throw new IllegalArgumentException("The associated activity muse implement CaptureFragmentInteraction");
        }
        this.interaction = (CaptureFragmentInteraction) act;

        // Defaults to true, so the hint shows until hideCameraTips stores false.
        boolean shouldShowTips = PersistData.getBoolean(SHOULD_SHOW_CAMERA_TIPS, true);
        getBinding().tvHint.setVisibility(shouldShowTips ? View.VISIBLE : View.GONE);

        setupCamera();
        bindListeners();
    }

    private void setupCamera() {
        isFrontCamera = PersistData.getBoolean(IS_FRONT_CAMERA, false);
        hasFrontCamera = CameraHelper.hasCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);

        Camera cam;
        // A saved front preference is honoured only if a front camera exists; saved true with no
        // front camera opens the back lens and resets isFrontCamera to false.
        if (isFrontCamera && hasFrontCamera) {
            isFrontCamera = true;
            cam = CameraHelper.openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else {
            isFrontCamera = false;
            cam = CameraHelper.openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        // A null camera leaves cameraReady false, which keeps the camera buttons unwired.
        if (cam != null) {
            cameraReady = true;
            getBinding().lcv.setCameraAndStart(cam, flashOn);
        }
        updateFlashIcon();
    }

    private void bindListeners() {
        getBinding().ivClose.setOnClickListener(v -> interaction.onCloseClick());
        getBinding().ivWirte.setOnClickListener(v -> interaction.onWriteClick());


        String lastCaptureImagePath = PersistData.getString(LAST_CAPTURED_IMAGE, null);
        // isEmpty covers both the null default and an empty path.
        if (!TextUtils.isEmpty(lastCaptureImagePath)) {
            Glide.with(getContext()).load(lastCaptureImagePath).into(getBinding().ivAlbum);
        }

        // Camera controls only work once a camera was opened
        if (cameraReady) {
            getBinding().civShot.setOnClickListener(v -> hideCameraTips());
            getBinding().ivFlash.setOnClickListener(v -> toggleFlash());
            getBinding().ivFlip.setOnClickListener(v -> switchCamera());
        }
    }

    private void switchCamera() {
        // Opens the opposite lens before changing state, so a null result leaves isFrontCamera and
        // the running camera unchanged.
        Camera cam = CameraHelper.openCamera(isFrontCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (cam == null) {
            return;
        }
        isFrontCamera = !isFrontCamera;
        getBinding().lcv.setCameraAndStart(cam, flashOn);
    }

    private void toggleFlash() {
        flashOn = !flashOn;
        getBinding().lcv.setFlashMode(flashOn);
        updateFlashIcon();
    }

    private void updateFlashIcon() {
        getBinding().ivFlash.setImageResource(flashOn ? R.drawable.icon_flash_press : R.drawable.icon_flash_default);
    }

    private void hideCameraTips() {
        PersistData.putBoolean(SHOULD_SHOW_CAMERA_TIPS, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getBinding().lcv.release();
    }
}
