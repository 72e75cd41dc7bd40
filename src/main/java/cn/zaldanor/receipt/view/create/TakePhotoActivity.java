/*
 * Camera screen that collects invoice images and returns them to the launching screen through
 * result codes. Callers start it through launchSingleShot or launchNormalShot. The intent action
 * decides whether the mode is locked to single and which signal id later photos are tagged with.
 * The hosted CameraFragment reports captures, flash changes and light changes back through the
 * interaction callbacks. In single mode onPhotoSaved returns the one file at once; in multiple
 * mode it appends the file to imagePaths, counts the shot and starts background recognition.
 * shotInProgress is set when the shutter is pressed and cleared when a file arrives, and it gates
 * mode changes and the done button. A chain of one-time guide overlays runs from each onResume.
 */
package cn.zaldanor.receipt.view.create;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonDaggerActivity;
import cn.zaldanor.receipt.common.async.FileRecognizeTask;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.ActivityUtils;
import cn.zaldanor.receipt.common.util.AnimationUtils;
import cn.zaldanor.receipt.common.util.FragmentHelper;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.Signal;
import cn.zaldanor.receipt.common.util.ThemeUtils;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.databinding.ActivityTaskPhotoBinding;
import cn.zaldanor.receipt.viewmodel.PhotoViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.enums.SampleInvoiceMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class TakePhotoActivity extends CommonDaggerActivity<ActivityTaskPhotoBinding>
		implements CameraFragment.CameraFragmentInteraction {

	/**
	 * Starts a single-shot session with request code 27; initView reads the flag, where false
	 * keeps unsaved invoices and true clears them.
	 */
	public static void launchSingleShot(Fragment fragment,
	                                    boolean shouldClearUnsavedInvoice) {
		Intent intent = new Intent(fragment.getContext(), TakePhotoActivity.class);
		intent.setAction(__action_launch_single_shot);
		intent.putExtra("__extra_clear_unsaved", shouldClearUnsavedInvoice);
		fragment.startActivityForResult(intent, 27);
	}

	/**
	 * Starts a session with request code 26 that can switch to multiple mode; signalId is handed
	 * to each recognition task and passed back with the images. No clear flag is put, so initView
	 * always clears unsaved invoices for this launch.
	 */
	public static void launchNormalShot(Activity activity, long signalId) {
		Intent intent = new Intent(activity, TakePhotoActivity.class);
		intent.setAction(__action_launch_normal_shot);
		intent.putExtra("__extra_signal_id", signalId);
		activity.startActivityForResult(intent, 26);
	}

	private static final String __action_launch_single_shot = "__action_launch_single_shot";
	private static final String __action_launch_normal_shot = "__action_launch_normal_shot";

	private CameraFragment cameraFragment;

	private ShotMode shotMode = ShotMode.SINGLE;
	/**
	 * Photos kept in multiple mode; it grows only in addMultipleShot together with imagePaths, so
	 * it equals imagePaths.size(), and it is capped at 30.
	 */
	private int multipleCount = 0;
	/**
	 * True from the shutter press until onPhotoSaved delivers the file; while set, setShotMode
	 * ignores requests and finishWithImages does nothing.
	 */
	private boolean shotInProgress = false;
	/**
	 * Set for launches through launchSingleShot; it locks the mode to SINGLE, makes close use
	 * normal back handling and limits album picks to one image.
	 */
	private boolean singleShotLaunched = false;
	/**
	 * Stays 0 unless launchNormalShot supplied an id.
	 */
	private long signalId = 0;

	private ArrayList<String> imagePaths = new ArrayList<>();

	public enum ShotMode {
		SINGLE, MULTIPLE
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_task_photo;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		ActivityUtils.addActivity(this);
		final PhotoViewModel viewModel = ViewModelProviders.of(this).get(PhotoViewModel.class);
		// Runs before the fragment is added and before setShotMode(shotMode) below. For a
		// single-shot launch, handleSingleShotLaunch has already applied SINGLE, and the later
		// call returns early because singleShotLaunched is set.
		handleLaunchAction();
		cameraFragment = CameraFragment.newInstance();
		FragmentHelper.addFragment(this, cameraFragment, R.id.fragment_container);
		setShotMode(shotMode);
		bindClickListeners();

		final Intent intent = getIntent();
		// Clears when there is no intent, no flag, or a true flag; for example,
		// launchSingleShot(fragment, false) is the only path that keeps unsaved invoices.
		if (intent == null || !intent.hasExtra("__extra_clear_unsaved") || intent.getBooleanExtra("__extra_clear_unsaved", false)) {
			viewModel.clearUnsavedInvoices();
		}

		SensorEvent.create("shooting_page").send();
	}

	private void handleLaunchAction() {
		final String action = getIntent().getAction();
		assert action != null;
		switch (action) {
			case __action_launch_single_shot:
				handleSingleShotLaunch();
				break;
			case __action_launch_normal_shot:
				handleNormalShotLaunch();
				break;
		}
	}

	private void handleNormalShotLaunch() {
		signalId = getIntent().getLongExtra("__extra_signal_id", 0);
		singleShotLaunched = false;
	}

	private void handleSingleShotLaunch() {
		// Must run before singleShotLaunched is set, because setShotMode returns early once that
		// flag is true and the mode buttons would not be updated.
		setShotMode(ShotMode.SINGLE);
		singleShotLaunched = true;
	}

	private void showSampleGuide() {
		// Each guide is shown once, remembered under its own persisted key. Dismissing the sample
		// guide moves on to the switch guide, and a guide already seen falls straight through to
		// the next.
		if (!PersistData.getBoolean("__key_ever_shot_page_sample_showed", false)) {
			getBinding().lSample.getRoot().setVisibility(View.VISIBLE);
			getBinding().lSample.getRoot().setOnClickListener(v -> {
				PersistData.putBoolean("__key_ever_shot_page_sample_showed", true);
				getBinding().lSample.getRoot().setVisibility(View.GONE);

				showSwitchGuide();
			});

			getBinding().lSample.ivCloseIntro.setOnClickListener(v -> {
				PersistData.putBoolean("__key_ever_shot_page_sample_showed", true);
				getBinding().lSample.getRoot().setVisibility(View.GONE);

				showSwitchGuide();
			});

			// The three arrays are parallel: index i links a sample view to the sample invoice it
			// returns and to its tracking event name, so they must keep the same order and length.
			final View[] sampleViews = new View[]{//samples
					getBinding().lSample.llDp,
					getBinding().lSample.llCzc,
					getBinding().lSample.llDe,
					getBinding().lSample.llFjp,
					getBinding().lSample.llQcp,
					getBinding().lSample.llHc,
					getBinding().lSample.llZzs
			};
			final SampleInvoiceMap[] sampleMaps = new SampleInvoiceMap[]{
					SampleInvoiceMap.MULTIPLE, SampleInvoiceMap.TAXI, SampleInvoiceMap.QUOTA,
					SampleInvoiceMap.PLANE, SampleInvoiceMap.CAR, SampleInvoiceMap.TRAIN, SampleInvoiceMap.VAT
			};
			final String[] sampleTrace = new String[]{
					"sample_invoice_multiple",
					"sample_invoice_taxi",
					"sample_invoice_quote",
					"sample_invoice_air",
					"sample_invoice_bus",
					"sample_invoice_train",
					"sample_invoice_vat"
			};
			for (int i = 0; i < sampleViews.length; i++) {
				final int finalI = i;
				sampleViews[i].setOnClickListener(v -> {
					returnSampleInvoice(sampleMaps[finalI]);
				});
				// One event per sample is sent while the guide is being set up, not when a sample
				// is clicked.
				SensorEvent.create(sampleTrace[i]).send();
			}

		} else {
			showSwitchGuide();
		}
	}

	private void showSwitchGuide() {
		if (!PersistData.getBoolean("__key_ever_shot_page_switch_showed", false)) {
			getBinding().lSwitch.getRoot().setVisibility(View.VISIBLE);
			// Returning false leaves the touch unconsumed by this listener. Dismissing this guide
			// does not call showMultipleGuide, so the multiple guide appears on a later
			// showSampleGuide pass, such as the next onResume.
			getBinding().lSwitch.getRoot().setOnTouchListener((v, event) -> {
				PersistData.putBoolean("__key_ever_shot_page_switch_showed", true);
				getBinding().lSwitch.getRoot().setVisibility(View.GONE);
				return false;
			});
		} else {
			showMultipleGuide();
		}
	}

	private void showMultipleGuide() {
		if (!PersistData.getBoolean("__key_ever_shot_page_multiple_showed", false)) {
			getBinding().lMultiple.getRoot().setVisibility(View.VISIBLE);
			getBinding().lMultiple.getRoot().setOnClickListener(v -> {
				PersistData.putBoolean("__key_ever_shot_page_multiple_showed", true);
				getBinding().lMultiple.getRoot().setVisibility(View.GONE);
			});
		}
	}

	private void bindClickListeners() {
		getBinding().ivClose.setOnClickListener(v -> {
			SensorEvent.create("sample_invoice_cancel").send();
			handleCloseRequest();
		});
		getBinding().ivFlash.setOnClickListener(v -> toggleFlash());
		getBinding().bottom.tvSingle.setOnClickListener(v -> setShotMode(ShotMode.SINGLE));
		getBinding().bottom.tvMultiple.setOnClickListener(v -> setShotMode(ShotMode.MULTIPLE));
		getBinding().bottom.civShot.setOnClickListener(v -> takePhoto());
		getBinding().bottom.tvAlbum.setOnClickListener(v -> openAlbum());
		getBinding().bottom.tvDone.setOnClickListener(v -> finishWithImages());
		getBinding().bottom.ivWirte.setOnClickListener(v -> finishWithManualShot());
	}

	/**
	 * In single mode, a single-shot launch uses normal back handling, and otherwise every activity
	 * tracked by ActivityUtils is finished. Multiple mode asks for confirmation first.
	 */
	private void handleCloseRequest() {
		switch (shotMode) {
			case SINGLE:
				if (singleShotLaunched) {
					// super is needed because this class's onBackPressed calls handleCloseRequest
					// and would loop back here.
					super.onBackPressed();
				} else {
					ActivityUtils.finishAll();
				}
				break;
			case MULTIPLE:
				confirmExitMultiple();
				break;
		}
	}

	private void confirmExitMultiple() {
		// With no photos taken it exits at once. After photos, confirming also removes the file
		// stored for signalId.
		if (multipleCount == 0) {
			ActivityUtils.finishAll();
		} else {
			new AlertDialog.Builder(asBaseActivity())
					.setTitle(R.string.text_tips)
					.setMessage(R.string.back_event_tips_when_multiple_shot)
					.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
						ActivityUtils.finishAll();
						Signal.removeFile(signalId);
					})
					.setNegativeButton(R.string.text_cancel, null)
					.create()
					.show();
		}
	}

	private void finishWithManualShot() {
		SensorEvent.create("shooting_manual").send();
		PersistData.putBoolean("__should_show_camera_tips", false);
		// Result 48 carries no data, and the camera tips flag is turned off first.
		setResult(48, new Intent());
		finish();
	}

	private void toggleFlash() {
		cameraFragment.toggleFlash();
	}

	private void takePhoto() {
		// multipleCount only grows in multiple mode, so this limit of 30 applies there; in single
		// mode the count stays 0.
		if (multipleCount >= 30) {
			ToastUtils.showToast(PalmUtils.getFormattedString(R.string.text_mul_mode_max, 30));
			return;
		}

		if (shotMode == ShotMode.SINGLE) {
			// The shutter stays disabled in single mode because the activity finishes once the
			// file arrives.
			getBinding().bottom.civShot.setEnabled(false);
			SensorEvent.create("shooting_single_shooting").send();
		} else {
			SensorEvent.create("shooting_continuous_shooting").send();
		}

		// shotInProgress is cleared again in addMultipleShot or returnSingleFile once onPhotoSaved
		// delivers the file.
		cameraFragment.resetFocus();
		shotInProgress = true;
	}

	/**
	 * An empty list shows a tip dialog, and a tap while a shot is pending is ignored. Otherwise
	 * the paths and signalId go back with result 50.
	 */
	private void finishWithImages() {
		if (imagePaths.isEmpty()) {
			new AlertDialog.Builder(asBaseActivity())
					.setTitle(R.string.text_tips)
					.setMessage(R.string.done_event_when_shot_nothing)
					.setPositiveButton(R.string.text_confirm, null)
					.create()
					.show();
		} else if (!shotInProgress) {
			final Intent intent = new Intent();
			intent.putStringArrayListExtra("__extra_images", imagePaths);
			intent.putExtra("__extra_signal_id", signalId);
			setResult(50, intent);
			finish();
		}
	}

	public void openAlbum() {
		SensorEvent.create("shooting_imagelibrary").send();
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		// 是否显示调用相机拍照
		intent.putExtra("show_camera", false);
		// 选择模式
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
		// 最多选择数量
		intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, !singleShotLaunched ? 30 : 1);
		// 默认选择的数据集
		intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, new ArrayList<>());
		// The selector allows 30 images, or 1 for a single-shot launch; its result comes back in
		// onActivityResult under request 28.
		startActivityForResult(intent, 28);
	}

	private void setShotMode(ShotMode shotMode) {
		// Three guards keep the current mode: a pending shot, a single-shot launch, and multiple
		// mode with at least one photo. For example, after two multiple shots a slide down to
		// single is ignored.
		if (shotInProgress) return;
		if (singleShotLaunched) return;

		if (this.shotMode == ShotMode.MULTIPLE && multipleCount > 0) return;

		this.shotMode = shotMode;

		// The active label gets the accent color. Manual entry and the hint show only in single
		// mode, and the done button only in multiple mode.
		boolean isSingle = shotMode == ShotMode.SINGLE;
		getBinding().bottom.tvMultiple.setTextColor(isSingle ? Color.WHITE : PalmUtils.getColor(R.color.colorAccent));
		getBinding().bottom.tvSingle.setTextColor(isSingle ? PalmUtils.getColor(R.color.colorAccent) : Color.WHITE);
		getBinding().bottom.ivWirte.setVisibility(isSingle ? View.VISIBLE : View.GONE);
		getBinding().bottom.tvHint.setVisibility(isSingle ? View.VISIBLE : View.GONE);
		getBinding().bottom.tvDone.setVisibility(isSingle ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onMoveChanged(boolean slideUp) {
		// A slide up asks for MULTIPLE and a slide down for SINGLE, both subject to the guards in
		// setShotMode; the event is sent even when the mode does not change.
		setShotMode(slideUp ? ShotMode.MULTIPLE : ShotMode.SINGLE);
		SensorEvent.create("shooting_mode_slide").send();
	}

	@Override
	public void onFlashChanged(boolean on) {
		getBinding().ivFlash.setImageResource(on ? R.drawable.icon_flash_press : R.drawable.icon_flash_default);
	}

	@Override
	public void onPhotoSaved(File file) {
		// The mode at the time the file arrives decides the outcome; setShotMode cannot change it
		// while shotInProgress is set.
		switch (shotMode) {
			case SINGLE:
				returnSingleFile(file);
				break;
			case MULTIPLE:
				addMultipleShot(file);
				break;
		}
	}

	@Override
	public void onTooDark() {
		// Fades in only from GONE, so repeated dark reports do not restart the animation.
		if (getBinding().tvLightTip.getVisibility() == View.GONE) {
			getBinding().tvLightTip.setAlpha(0);
			getBinding().tvLightTip.setVisibility(View.VISIBLE);
			getBinding().tvLightTip.animate()
					.setDuration(500)
					.alpha(1)
					.start();
		}
	}

	@Override
	public void onLightEnough() {
		if (getBinding().tvLightTip.getVisibility() == View.VISIBLE) {
			getBinding().tvLightTip.setAlpha(1);
			getBinding().tvLightTip.animate()
					.setDuration(500)
					.alpha(0)
					.start();
			getBinding().tvLightTip.setVisibility(View.GONE);
		}

	}

	private void addMultipleShot(File file) {
		// A file that arrives when 30 photos are already kept is ignored.
		if (multipleCount < 30) {
			// The first kept photo swaps the album button for the thumbnail; the counter then
			// shows the new total, for example 3 after the third shot.
			getBinding().bottom.tvAlbum.setVisibility(View.GONE);
			getBinding().rlMul.setVisibility(View.VISIBLE);
			Glide.with(this)
				.load(file.getAbsolutePath())
				.apply(new RequestOptions()
						.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(ViewUtils.dp2px(asBaseActivity(), 2f)))))
				.into(getBinding().ivPic);
			multipleCount++;
			getBinding().tvNum.setText(String.valueOf(multipleCount));
			AnimationUtils.bounce(getBinding().ivPic);
			imagePaths.add(file.getAbsolutePath());

			// Recognition starts for each photo, tagged with signalId, while shooting continues.
			recognizeFile(file);

			shotInProgress = false;
		}
	}

	private void recognizeFile(File file) {
		LogUtils.logDebug("recognizeFile : " + signalId + " : " + file);
		FileRecognizeTask.startRecognize(this, signalId, file);
	}

	private void returnSingleFile(File file) {
		LogUtils.logDebug(" onGetFileForSingle:" + file + " exists:" + file.exists());
		shotInProgress = false;
		final Intent intent = new Intent();
		// Result 51 returns the File itself as a serializable extra.
		intent.putExtra("__extra_single_file", file);
		setResult(51, intent);
		finish();
	}

	private void returnSampleInvoice(final SampleInvoiceMap sampleInvoice) {
		LogUtils.logDebug(" onGetFileForSingle:" + sampleInvoice);
		shotInProgress = false;
		final Intent intent = new Intent();
		// Result 54 returns the chosen sample enum value instead of a file.
		intent.putExtra("__extra_sample_invoice", sampleInvoice);
		setResult(54, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only a successful album pick is handled. Its paths go back with result 52 and,
			// unlike result 50, without signalId.
			if (requestCode == 28) {
				ArrayList<String> images = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
				LogUtils.logDebug(Arrays.toString(images.toArray()));
				Intent intent = new Intent();
				intent.putStringArrayListExtra("__extra_images", images);
				setResult(52, intent);
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ThemeUtils.applyTheme(this);
		// Runs on every resume, so the guide chain is checked again whenever the screen returns to
		// the front.
		showSampleGuide();
	}

	@Override
	public void onBackPressed() {
		// Back follows the same path as the close button, but without the cancel tracking event.
		handleCloseRequest();
	}

	@Override
	protected void onDestroy() {
		// Balances ActivityUtils.addActivity in initView, so finishAll no longer reaches this
		// instance.
		ActivityUtils.removeActivity(this);
		super.onDestroy();
	}
}
