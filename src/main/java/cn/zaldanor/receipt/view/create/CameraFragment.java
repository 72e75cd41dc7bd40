/*
 * Runs the camera preview and capture for creating a receipt and reports events to its activity
 * through CameraFragmentInteraction. A captured JPEG is written to an external file on an I/O
 * thread, then compressed with Luban on the main thread, rotated, and passed on as onPhotoSaved.
 * Preview frames are sampled for brightness to signal onTooDark or onLightEnough. The camera is
 * started in onResume behind a permission request on most devices and stopped in onPause. Motion
 * and flash changes are also forwarded to the activity.
 */
package cn.zaldanor.receipt.view.create;

import android.os.Build;
import android.os.Bundle;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.ReceiptApp;
import cn.zaldanor.receipt.common.activity.BaseActivity;
import cn.zaldanor.receipt.common.fragment.CommonDaggerFragment;
import cn.zaldanor.receipt.common.listener.DefaultCompressListener;
import cn.zaldanor.receipt.common.util.CameraUtils;
import cn.zaldanor.receipt.common.util.FileHelper;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.PermissionUtils;
import cn.zaldanor.receipt.databinding.FragmentCameraBinding;

import com.zaldanor.commons.compressor.Luban;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.google.android.cameraview.CameraView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.apache.commons.io.FileUtils;

public class CameraFragment extends CommonDaggerFragment<FragmentCameraBinding> {

    private boolean flashOn = false;
    /**
     * When false, the written file goes to the activity without compression or rotation.
     */
    private boolean compressEnabled = true;
    private int previewWidth = 1000;
    /**
     * Field initializers run in order, so this is 1000 * 4 / 3 = 1333 after integer division,
     * giving the 3:4 picture size set in onCameraOpened.
     */
    private int previewHeight = previewWidth * 4 / 3;

    public static CameraFragment newInstance() {
        Bundle args = new Bundle();
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Failing early here lets the later casts of getActivity() to CameraFragmentInteraction go
        // unchecked.
        if (!(getActivity() instanceof CameraFragmentInteraction)) {
            throw new IllegalArgumentException("The associated activity must implement CameraFragmentInteraction");
        }
        setupCamera();
    }


    private void setupCamera() {
        // The shutter sound is on unless the stored preference turns it off.
        boolean openVoice = PersistData.getBoolean("__key_should_play_shot_sound", true);
        getBinding().cv.addCallback(cameraCallback);
        // Motion changes from the camera view go straight to the activity via notifyMoveChanged.
        getBinding().cv.setOnMoveListener(moving -> notifyMoveChanged(moving));
        getBinding().cv.setOpenVoice(openVoice);
    }

    private void saveAndCompress(byte[] data) {
        // File creation and writing run on Schedulers.io(); the result is observed on the main
        // thread, where compression starts. Any failure is printed and shown as a toast.
        Observable.just(data)
                .map(data2 -> {
                    long start = System.currentTimeMillis();
                    File photo = FileHelper.createExternalFile(getContext(), ".jpeg");
                    FileUtils.writeByteArrayToFile(photo, data);
                    LogUtils.logDebug("Write cost : " + (System.currentTimeMillis() - start));
                    return photo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> compressPhoto(file), throwable -> {
                    throwable.printStackTrace();
                    ToastUtils.showToast(throwable.getMessage());
                });
    }

    private void compressPhoto(File photo) {
        if (compressEnabled) {
            // Luban writes its output next to the original file; ignoreBy(100) sets a 100 KB
            // limit.
            Luban.with(getContext())
                    .load(photo)
                    .setFocusAlpha(false)
                    .ignoreBy(100)
                    .setTargetDir(photo.getParent())
                    .setCompressListener(new DefaultCompressListener() {
                        @Override
                        public void onSuccess(File file) {
                            // The uncompressed original is deleted only when it is larger than 100
                            // * 1024 = 102400 bytes, the same limit passed to ignoreBy; smaller
                            // originals are kept.
                            if (photo.length() > 100 * 1024) {
                                FileHelper.deletePath(ReceiptApp.getInstance(), photo.getPath());
                            }
                            // The compressed file is rotated before the activity receives it.
                            FileHelper.rotateImageFile(file);
                            notifyPhotoSaved(file);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            ToastUtils.showToast(throwable.getMessage());
                        }
                    })
                    .launch();
        } else {
            // Without compression the raw written file is handed on unchanged.
            notifyPhotoSaved(photo);
        }
    }

    /**
     * Each granted call flips the flag between torch and off and reports the new state; nothing
     * happens if the fragment is detached.
     */
    public void toggleFlash() {
        if (getActivity() != null) {
            PermissionUtils.requestCameraPermission((BaseActivity) getActivity(), () -> {
                flashOn = !flashOn;
                getBinding().cv.setFlash(flashOn ? CameraView.FLASH_TORCH : CameraView.FLASH_OFF);
                notifyFlashChanged(flashOn);
            });
        }
    }

    /**
     * Despite the name, this takes a picture once camera permission is granted; the result arrives
     * in onPictureTaken.
     */
    public void resetFocus() {
        if (getActivity() != null) {
            PermissionUtils.requestCameraPermission((BaseActivity) getActivity(), () -> {
                // MI 4LTE on API 19 and below takes the picture without autofocus
                if ("MI 4LTE".equals(android.os.Build.MODEL) && Build.VERSION.SDK_INT <= 19) {
                    // takePicture(false) skips autofocus for this model and API level.
                    getBinding().cv.takePicture(false);
                } else {
                    getBinding().cv.takePicture();
                }
            });
        }
    }

    private CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            // Picture size and aspect ratio are applied only after the camera has opened, on every
            // open.
            getBinding().cv.setPictureSize(previewWidth, previewHeight);
            getBinding().cv.setAspectRatio(3, 4);
        }

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            LogUtils.logDebug("onPictureTaken");
            // The preview is restarted before the save, so the bytes are written and compressed in
            // the background.
            getBinding().cv.startPreview();
            saveAndCompress(data);
        }

        @Override
        public void onPreviewFrame(CameraView cameraView, byte[] data, int width, int height, int orientation) {
            // Starting from 0, frame 1 is checked, the counter is set to 1 and incremented to 2,
            // and the next check is at 10, so frames 1, 10, 19 and so on are sampled. Failures in
            // the brightness check are printed and the frame is skipped.
            if (frameCounter % 10 == 0) {
                frameCounter = 1;
                try {
                    // A maximum channel of 30 or less calls onTooDark; anything above 30 calls
                    // onLightEnough.
                    if (PalmUtils.getMaxChannel(data, width, height) <= 30) {
                        LogUtils.logDebug("Light high");
                        if (getActivity() != null) {
                            ((CameraFragmentInteraction) getActivity()).onTooDark();
                        }
                    } else {
                        LogUtils.logDebug("Light low");
                        if (getActivity() != null) {
                            ((CameraFragmentInteraction) getActivity()).onLightEnough();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            // The increment runs for every frame, sampled or not.
            frameCounter++;
        }
    };

    /**
     * Counts preview frames for the sampling in onPreviewFrame.
     */
    private int frameCounter = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * All notify methods drop the event when the fragment is detached, since camera callbacks can
     * arrive after that.
     */
    private void notifyMoveChanged(boolean moving) {
        if (getActivity() != null) {
            ((CameraFragmentInteraction) getActivity()).onMoveChanged(moving);
        }
    }

    private void notifyFlashChanged(boolean openFlash) {
        if (getActivity() != null) {
            ((CameraFragmentInteraction) getActivity()).onFlashChanged(openFlash);
        }
    }

    private void notifyPhotoSaved(File photo) {
        if (getActivity() != null) {
            ((CameraFragmentInteraction) getActivity()).onPhotoSaved(photo);
        }
    }

    /**
     * 用来和Activity通信的接口
     */
    public interface CameraFragmentInteraction {
        /**
         * 当手机的移动状态发生改变时，通知Activity
         */
        void onMoveChanged(boolean moving);

        void onPhotoSaved(File photo);

        void onFlashChanged(boolean flashOn);

        void onTooDark();

        void onLightEnough();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment shown again after being hidden restarts its preview.
        if (!hidden) {
            getBinding().cv.startPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            // On Meizu devices and below API 23 the camera starts directly if it is available;
            // elsewhere it waits for the runtime permission grant.
            if (PalmUtils.isMeizuDevice() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (CameraUtils.isCameraAvailable()) {
                    getBinding().cv.start();
                }
            } else {
                if (getActivity() != null) {
                    // The camera starts only from inside the grant callback.
                    PermissionUtils.requestCameraPermission((BaseActivity) getActivity(), () -> {
                        if (CameraUtils.isCameraAvailable()) {
                            getBinding().cv.start();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on every pause releases the camera, which onResume starts again.
        getBinding().cv.stop();
    }
}
