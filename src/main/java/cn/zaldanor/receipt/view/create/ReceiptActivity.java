/*
 * Hosts a swipeable batch of invoice pages filled from camera, album, sample or hand-written
 * input, tracks recognition progress, and saves or discards the whole batch. A shot launch
 * registers the activity with Signal under requestId and opens the camera. Results then come back
 * through onActivityResult and the Signal callbacks, which append WrappedInvoice entries and their
 * fragments to ReceiptAdapter. recognizingCount and totalRecognizeCount are shared by these
 * recognition paths and drive the progress text and the exit prompt. Saving stores the invoice ids
 * first, optionally skipping repeats, then sends each page's update items, and finishes only on
 * success.
 */
package cn.zaldanor.receipt.view.create;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonDaggerActivity;
import cn.zaldanor.receipt.common.async.FileRecognizeTask;
import cn.zaldanor.receipt.common.listener.DefaultCompressListener;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.ActivityUtils;
import cn.zaldanor.receipt.common.util.EventUtils;
import cn.zaldanor.receipt.common.util.FileHelper;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import cn.zaldanor.receipt.common.util.PrefUtils;
import cn.zaldanor.receipt.common.util.Signal;
import cn.zaldanor.receipt.databinding.ActivityCreateBinding;
import cn.zaldanor.receipt.model.ModelFactory;
import cn.zaldanor.receipt.model.WrappedInvoice;
import cn.zaldanor.receipt.view.create.interaction.CreateFragmentInteraction;
import cn.zaldanor.receipt.viewmodel.InvoiceViewModel;
import cn.zaldanor.receipt.viewmodel.RecognizedViewModel;

import com.zaldanor.commons.compressor.Luban;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.test.generatedAPI.API.enums.SampleInvoiceMap;
import com.test.generatedAPI.API.model.Invoice;
import com.test.generatedAPI.API.model.InvoiceUpdateItem;
import com.test.generatedAPI.API.model.Project;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class ReceiptActivity extends CommonDaggerActivity<ActivityCreateBinding>
        implements Signal.OnGetRecognizeResultListener, CreateFragmentInteraction {

    private final static String __ACTION_LAUNCH_FOR_SINGLE = "__action_launch_for_single";
    private final static String __ACTION_LAUNCH_FOR_SHOT = "__action_launch_for_shot";
    public static final String __EXTRA_PROJECT = "__extra_project";
    private static final String __KEY_EVER_INVOICE_PAGE_PROJECT_SHOWED = "__key_ever_invoice_page_project_showed";
    private final static String __EXTRA_INVOICE = "__extra_invoice";
    private ReceiptAdapter receiptAdapter;
    /**
     * Key used for the Signal registration and for the photo and recognition tasks. Only a shot
     * launch sets it, to this instance's hashCode(); otherwise it stays 0.
     */
    private long requestId = 0L;
    // 正在识别中的item
    private int recognizingCount = 0;
    // 识别中＋已经识别的总共个数
    private int totalRecognizeCount = 0;
    // 识别失败的次数
    private int failedRecognizeCount = 0;

    /**
     * Loading dialog shared by album and continuous-shot handling. onFileRecognized,
     * onRecognizeError or a compression error closes it. recognizeFile and the save methods use
     * their own local dialogs instead.
     */
    private ProgressDialog progressDialog;

    @Inject
    RecognizedViewModel recognizedViewModel;

    @Inject
    InvoiceViewModel invoiceViewModel;
    /**
     * Keeps the swipe hint to at most one showing per activity instance.
     */
    private boolean swipeTipsShown = false;
    /**
     * Set in onPause and cleared in onResume, so the swipe hint is never shown while the activity
     * is hidden.
     */
    private boolean isPaused;
    /**
     * Project chosen for the batch, taken from the shot extra or from onProjectSelected. When set,
     * it is stamped onto recognized invoices as they arrive and stored with PrefUtils on save.
     */
    private Project project = null;


    /**
     * Opens the activity in shot mode. A null project is simply left out of the intent, so
     * invoices start without one.
     */
    public static void launchForShot(Activity activity, Project project) {
        Intent intent = new Intent(activity, ReceiptActivity.class);
        intent.setAction(__ACTION_LAUNCH_FOR_SHOT);
        if(null != project)
            intent.putExtra(__EXTRA_PROJECT, project);
        activity.startActivity(intent);
    }

    /**
     * Opens the activity to show one existing invoice. A null invoice leaves the pager empty.
     */
    public static void launchForSingle(Activity activity, Invoice invoice) {
        Intent intent = new Intent(activity, ReceiptActivity.class);
        intent.setAction(__ACTION_LAUNCH_FOR_SINGLE);
        if (invoice != null) {
            intent.putExtra(__EXTRA_INVOICE, invoice);
        }
        activity.startActivity(intent);
    }

    /**
     * Same as launchForSingle, but the activity is started through the fragment using the
     * fragment's context.
     */
    public static void launchForSingleFromFragment(Fragment fragment, Invoice invoice) {
        Intent intent = new Intent(fragment.getContext(), ReceiptActivity.class);
        intent.setAction(__ACTION_LAUNCH_FOR_SINGLE);
        if (invoice != null) {
            intent.putExtra(__EXTRA_INVOICE, invoice);
        }
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActivityUtils.addActivity(this);
        setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        LogUtils.logDebug(savedInstanceState);
        setupViews();
        dispatchLaunchAction();
        SensorEvent.create("recognize_page").send();
    }

    /**
     * An intent with any other action binds nothing and leaves the pager empty.
     */
    private void dispatchLaunchAction() {
        String action = getIntent().getAction();
        if(__ACTION_LAUNCH_FOR_SINGLE.equals(action)) {
            bindSingleInvoice();
        } else if(__ACTION_LAUNCH_FOR_SHOT.equals(action)) {
            bindShotProject();
        }
    }

    /**
     * The invoice is wrapped with repeat id 0, so no repeat tip is shown for it. No Signal
     * listener is registered in this mode.
     */
    private void bindSingleInvoice() {
        Intent intent = getIntent();
        if (intent != null) {
            if(intent.hasExtra(__EXTRA_INVOICE)) {
                Invoice invoice = (Invoice) intent.getSerializableExtra(__EXTRA_INVOICE);
                if (invoice != null) {
                    receiptAdapter.addInvoice(WrappedInvoice.newInstance(0L, invoice));
                    receiptAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * requestId lets camera and recognition results be routed back to this instance. The listener
     * registered here is removed in onDestroy.
     */
    private void bindShotProject() {
        requestId = hashCode();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(__EXTRA_PROJECT)) {
            project = (Project) getIntent().getSerializableExtra(__EXTRA_PROJECT);
        }
        TakePhotoActivity.launchNormalShot(this, requestId);

        Signal.registerListener(requestId, this);
    }

    /**
     * Wires the toolbar back and delete buttons, the save button and the pager. An offscreen limit
     * of 1 keeps one neighbouring page on each side alive.
     */
    private void setupViews() {
        getBinding().ntb.setOnBackClickListener(view -> {
            SensorEvent.create("recognize_back").send();
            confirmExit();
        });
        getBinding().ntb.setOnRightClickListener(view -> {
            SensorEvent.create("recognize_delete").send();
            // delete
            deleteCurrent();
        });

        getBinding().ntb.setTitleColor(Color.WHITE);
        getBinding().llSave.setOnClickListener(v -> {
            SensorEvent.create("recognize_save").send();
            onSaveClicked();
        });

        receiptAdapter = new ReceiptAdapter(getSupportFragmentManager());
        getBinding().vp.setAdapter(receiptAdapter);
        getBinding().vp.setOffscreenPageLimit(1);
        getBinding().vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each page change refreshes the title and may pop the repeat or illegal dialog for
            // the newly selected page.
            @Override
            public void onPageSelected(int position) {
                SensorEvent.create("recognize_sliding").send();
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The tip check reads the wrapper at this position, so position must be a valid index into the
     * adapter's invoices.
     */
    private void showPage(int position) {
        updateTitle(position);
        WrappedInvoice wrappedInvoice = receiptAdapter.getInvoices().get(position);
        LogUtils.logDebug(wrappedInvoice);
        showRepeatOrIllegalTips(position, wrappedInvoice);
    }

    /**
     * Shows at most one dialog per call, and a repeat tip takes precedence over the illegal-type
     * tip. Each flag is set before its dialog shows, so each tip appears once per wrapper until
     * updateCurrentInvoice clears it. Example: if the repeated invoice sits at page index 2,
     * findRepeatIndex returns 2 and the message names page 3. With no match among the other pages,
     * the generic repeat message is used.
     */
    private void showRepeatOrIllegalTips(int position, WrappedInvoice wrappedInvoice) {
        if (wrappedInvoice.repeatInvoiceId != 0L && !wrappedInvoice.repeatTipsShowed) {
            // 如果是重复的
            wrappedInvoice.repeatTipsShowed = true;
            // 查找重复的那个
            int pos = findRepeatIndex(position);
            new AlertDialog.Builder(asBaseActivity())
                    .setTitle(R.string.text_tips)
                    .setMessage((pos == -1) ? PalmUtils.getString(R.string.receipt_repeat_tips) :
                            PalmUtils.getFormattedString(R.string.receipt_repeat_tips_with, pos+1))
                    .setPositiveButton(R.string.text_delete_this_receipt, (dialog, which) -> deleteCurrent())
                    .setNegativeButton(R.string.text_keep_this_receipt, null)
                    .create()
                    .show();
        } else if(!wrappedInvoice.illegalTipsShowed && "00000".equals(wrappedInvoice.data.getType())) {
            // Reached only when no unshown repeat tip applies and the invoice type equals the
            // literal "00000". Confirming asks this page's fragment to retake its photo.
            wrappedInvoice.illegalTipsShowed = true;
            new AlertDialog.Builder(asBaseActivity())
                    .setTitle(R.string.receipt_illegal_title)
                    .setMessage(R.string.receipt_illegal_message)
                    .setPositiveButton(R.string.receipt_illegal_confirm, (dialog, which) -> {
                        // getItem returns the fragment stored for this index, or null when the
                        // index is out of range.
                        ReceiptFragment fragment = (ReceiptFragment) receiptAdapter.getItem(position);
                        fragment.retakePhoto();
                    })
                    .setNegativeButton(R.string.receipt_illegal_cancel, null)
                    .create()
                    .show();
        }
    }

    /**
     * Linear scan of the other pages for the first whose invoice id equals this page's
     * repeatInvoiceId. Returns -1 when none matches, including when the repeated invoice is not in
     * this batch.
     */
    private int findRepeatIndex(int position) {
        List<WrappedInvoice> invoices = receiptAdapter.getInvoices();
        WrappedInvoice wrappedInvoice = invoices.get(position);
        int n = invoices.size();
        for (int i = 0; i < n; i++) {
            WrappedInvoice ii = invoices.get(i);
            if(i != position) {
                assert wrappedInvoice.repeatInvoiceId != null;
                if(wrappedInvoice.repeatInvoiceId.equals(ii.data.getId())) {
                    return i;
                }
            }
        }

        return -1;
    }

    private void updateTitle(int position) {
        // Example: position 1 with 5 pages gives "2/5".
        getBinding().ntb.setTitle((position + 1) + "/" + receiptAdapter.getCount());
    }

    /**
     * Counts pages whose fragment reports unsaved edits. The activity finishes silently only when
     * that count is 0 and no recognition was ever queued (totalRecognizeCount is 0). Otherwise the
     * user chooses: save runs saveAll(false), and discard first asks Signal to remove the files
     * for requestId.
     */
    private void confirmExit() {
        Observable.fromIterable(receiptAdapter.getFragments())
                .filter(ReceiptFragment::isDirty)
                .count()
                .subscribe(count -> {
                    if (count == 0 && totalRecognizeCount == 0) {
                        finish();
                    } else {
                        // 提示
                        new AlertDialog.Builder(asBaseActivity())
                                .setTitle(R.string.text_tips)
                                .setMessage(R.string.receipt_discard_tips)
                                .setPositiveButton(R.string.text_save, (dialog, which) -> { // 保存
                                    SensorEvent.create("recognize_back_save").send();
                                    saveAll(false);
                                })
                                .setNegativeButton(R.string.text_not_save, (dialog, which) -> {
                                    SensorEvent.create("recognize_back_unsave").send();
                                    Signal.removeFile(requestId);
                                    // 不保存
                                    finish();
                                })
                                .create()
                                .show();
                    }
                });
    }

    /**
     *
     * @param exit      是否保存完退出
     */
    private void saveAll(boolean exit) {
        // Single-page shortcut: with exactly one page whose fragment already has an invoice id,
        // the fragment's saveIfValid does the save and the batch flow below is skipped.
        if (receiptAdapter.getCount() == 1) {
            ReceiptFragment fragment = (ReceiptFragment) receiptAdapter.getItem(getBinding().vp.getCurrentItem());
            if (fragment != null && fragment.getInvoiceId() != null) {
                fragment.saveIfValid();
                return;
            }
        }

        // Looks for any page still carrying a repeat id whose tip was never shown. If one exists,
        // the user chooses combine, saveInvoices(false, …), which skips repeats, or keep all,
        // saveInvoices(true, …). Without such a page, every invoice is saved uncombined.
        Observable.fromIterable(receiptAdapter.getInvoices())
                .any(wrappedInvoice -> wrappedInvoice.repeatInvoiceId != 0L && !wrappedInvoice.repeatTipsShowed)
                .subscribe(hasRepeat -> {
                    if (hasRepeat) {
                        new AlertDialog.Builder(asBaseActivity())
                                .setTitle(R.string.text_tips)
                                .setMessage(R.string.receipt_repeat_tips_back)
                                .setPositiveButton(R.string.text_combine, (dialog, which) -> {
                                    SensorEvent.create("recognize_save_merge").send();
                                    saveInvoices(false, exit);
                                })
                                .setNegativeButton(R.string.text_not_combine, (dialog, which) -> {
                                    SensorEvent.create("recognize_save_notMerge").send();
                                    saveInvoices(true, exit);
                                })
                                .create()
                                .show();
                    } else {
                        saveInvoices(true, exit);
                    }
                });
    }

    /**
     * Replaces the current page wrapper's data and repeat id and clears both tip flags, so the
     * tips are evaluated again right away. A pager index outside the invoice list is ignored.
     */
    public void updateCurrentInvoice(Invoice invoice) {
        int currentItem = getBinding().vp.getCurrentItem();
        List<WrappedInvoice> invoices = receiptAdapter.getInvoices();
        if (currentItem >= 0 && currentItem < invoices.size()) {
            WrappedInvoice wrappedInvoice = invoices.get(currentItem);
            wrappedInvoice.data = invoice;
            wrappedInvoice.repeatInvoiceId = invoice.getRepeatInvoiceId();
            wrappedInvoice.repeatTipsShowed = false;
            wrappedInvoice.illegalTipsShowed = false;
            showRepeatOrIllegalTips(currentItem, wrappedInvoice);
        }
    }

    /**
     * Removes the current page locally at once. If the page has an invoice id, the server delete
     * runs asynchronously and reports only by toast. Setting the adapter on the pager again
     * rebuilds the pages. ViewPager clamps the re-selected index, so deleting the last of 3 pages
     * (index 2) lands on index 1.
     */
    private void deleteCurrent() {
        EventUtils.logEvent(this, EventUtils.ReceiptEvent.Delete_confirm);
        if (receiptAdapter.getCount() == 0) {
            finish();
            return;
        }
        int currentItem = getBinding().vp.getCurrentItem();
        Long invoiceId = ((ReceiptFragment) receiptAdapter.getItem(currentItem)).getInvoiceId();
        if(invoiceId != null) {
            deleteInvoice(invoiceId);
        }
        receiptAdapter.removeItem(currentItem);
        receiptAdapter.notifyDataSetChanged();
        if (receiptAdapter.getCount() == 0) {
            finish();
        } else {
            getBinding().vp.setAdapter(receiptAdapter);
            getBinding().vp.setCurrentItem(currentItem);
            updateTitle(getBinding().vp.getCurrentItem());
        }
    }

    /**
     * 删除指定的invoice
     */
    private void deleteInvoice(Long invoiceId) {
        // A null resource and any status other than SUCCESS or FAILED are ignored. On success, a
        // DataSetChangeMessage is posted through postEvent.
        invoiceViewModel.deleteInvoice(invoiceId).observe(this, resource -> {
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        ToastUtils.showToast(R.string.success_to_delete);
                        notifyDataChanged();
                        break;
                    case FAILED:
                        ToastUtils.showToast(R.string.failed_to_delete);
                        break;
                }
            }
        });
    }

    /**
     * Saving while recognitions are still running needs confirmation. Choosing wait only logs the
     * event, and the pending recognitions keep running.
     */
    private void onSaveClicked() {
        EventUtils.logEvent(this, EventUtils.ReceiptEvent.Save);
        // 检查是否有pending
        if (recognizingCount == 0) {
            saveAll(true);
        } else {
            // 提示有pending的，继续等待
            new AlertDialog.Builder(asBaseActivity())
                    .setTitle(R.string.text_tips)
                    .setMessage(PalmUtils.getFormattedString(R.string.receipt_save_tips_all_recognized, receiptAdapter.getCount()))
                    .setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                        SensorEvent.create("recognize_save_save").send();
                        saveAll(true);
                    })
                    .setNegativeButton(R.string.text_wait, (dialog, which) -> SensorEvent.create("recognize_save_wait").send())
                    .create()
                    .show();
        }
    }

    /**
     * First stage of a batch save. The project is stored, then ids are collected: uncombined takes
     * every page's id, combined takes only pages with repeat id 0. Example: with three pages where
     * the second repeats another invoice, combining sends the ids of pages 1 and 3, otherwise all
     * three. An empty list finishes without a request. Success runs saveUpdatedInvoices, and
     * failure shows the server message and keeps the activity open.
     */
    private void saveInvoices(boolean notCombine, boolean exit) {
        if(null != project) {
            PrefUtils.setProject(project);
        }
        EventUtils.logEvent(this, notCombine ? EventUtils.ReceiptEvent.Multiple_save_not_combine :
                        EventUtils.ReceiptEvent.Multiple_save_combine);
        ProgressDialog progressDialog;
        progressDialog = ToastUtils.createProgressDialog(asBaseActivity(), R.string.saving, false);
        progressDialog.show();
        List<Long> list = new LinkedList<>();
        for (WrappedInvoice wrappedInvoice : receiptAdapter.getInvoices()) {
            // 不合并的话，无条件添加
            if(notCombine || wrappedInvoice.repeatInvoiceId == 0L) {
                list.add(wrappedInvoice.data.getId());
            }
        }
        if (list.isEmpty()) {
            ToastUtils.safeCloseDialog(progressDialog);
            finish();
        } else {
            invoiceViewModel.saveInvoiceList(list).observe(this, resource -> {
                ToastUtils.safeCloseDialog(progressDialog);
                if (resource != null) {
                    switch (resource.status) {
                        case SUCCESS:
                            // The second argument is notCombine.
                            saveUpdatedInvoices(exit, notCombine);
                            ToastUtils.showToast(R.string.saved_successfully);
                            break;
                        case FAILED:
                            ToastUtils.showToast(resource.message);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 保存更新之后的信息
     * @param exit              是否保存完退出
     * @param notCombine        是否不合并重复的发票
     */
    private void saveUpdatedInvoices(boolean exit, boolean notCombine) {
        // Second stage: builds one update item per page following the rules below and sends them
        // in one request. With nothing to send it still posts the data-change event and finishes.
        // Success does the same after a toast, while failure keeps the activity open with the
        // server message.
        ProgressDialog progressDialog;
        progressDialog = ToastUtils.createProgressDialog(asBaseActivity(), R.string.saving, false);
        progressDialog.show();
        List<InvoiceUpdateItem> list = new LinkedList<>();
        int count = receiptAdapter.getCount();
        for (int i = 0; i < count; i++) {
            WrappedInvoice wrappedInvoice = receiptAdapter.getInvoices().get(i);
            ReceiptFragment receiptFragment = (ReceiptFragment) receiptAdapter.getItem(i);
            // Dirty pages always send their edited item. When combining, clean pages whose repeat
            // tip was not shown are sent only on exit and only without an id. Every other page
            // sends its stored invoice, with the current project once one is set.
            if (receiptFragment.isDirty()) {
                // update
                list.add(receiptFragment.getUpdateItem());
            } else if(!notCombine && !wrappedInvoice.repeatTipsShowed) {
                // combined: only handle those without an id
                if(exit && wrappedInvoice.data.getId() == null) {
                    list.add(receiptFragment.getUpdateItem());
                }
            } else {
                // The project is set on the page's stored invoice object itself before it is
                // converted to an update item.
                Invoice invoice = receiptAdapter.getInvoices().get(i).data;
                if (project != null) {
                    invoice.setProject(project);
                }
                list.add(ModelFactory.getInvoiceUpdateItem(invoice));
            }
        }
        if (list.size() == 0) {
            ToastUtils.safeCloseDialog(progressDialog);
            notifyDataChanged();
            finish();
        } else {
            invoiceViewModel.updateAllInvoiceInfo(list).observe(this, resource -> {
                ToastUtils.safeCloseDialog(progressDialog);
                if (resource != null) {
                    switch (resource.status) {
                        case SUCCESS:
                            notifyDataChanged();
                            ToastUtils.showToast(R.string.saved_successfully);
                            finish();
                            break;
                        case FAILED:
                            ToastUtils.showToast(resource.message);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void onInvoiceSaved(boolean saved) {
        if (saved) {
            notifyDataChanged();
            finish();
        }
    }

    @Override
    public void onProjectSelected(Project project) {
        this.project = project;
        Observable.fromIterable(receiptAdapter.getInvoices())
                .forEach(wrappedInvoice -> wrappedInvoice.data.setProject(project));
        Observable.fromIterable(receiptAdapter.getFragments())
                .forEach(fragment -> fragment.setProject(project));
    }

    //
    // Results dispatch
    //


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 26 is handled. Its result code selects the handler, and any other code
        // is ignored.
        switch (requestCode) {
            case 26:
                switch (resultCode) {
                    case 52:      // back to album result
                        handleAlbumResult(data);
                        break;
                    case 51:      // back to single result
                        // 单张，所以只有一个文件名
                        handleSingleResult(data);
                        break;
                    case 50:    // back to continuous result
                        handleMultipleResult();
                        break;
                    case 48: // back to handwrite result
                        handleHandWriteResult();
                        break;
                    case 54:
                        handleSampleResult(data);
                        break;
                }
                break;
        }

    }

    private void handleSingleResult(Intent data) {
        EventUtils.logEvent(this, EventUtils.ReceiptEvent.Create_type_single);
        // Reads the one captured file from the extra and recognizes it through
        // recognizedViewModel.
        File singleFile = (File) data.getSerializableExtra("__extra_single_file");
        recognizeFile(singleFile, null);
    }

    private void handleMultipleResult() {
        // Starts no recognition itself; results arrive through the Signal callbacks. The shared
        // dialog opens only when recognizingCount equals totalRecognizeCount, meaning nothing has
        // finished yet (this includes both being 0).
        if (recognizingCount == totalRecognizeCount) {
            // 弹出loading框
            progressDialog = ToastUtils.createProgressDialog(asBaseActivity(), R.string.recognizing, false);
            progressDialog.show();
        }
        EventUtils.logEvent(this, EventUtils.ReceiptEvent.Create_type_multiple);
        updateTitle(getBinding().vp.getCurrentItem());
        refreshProgressText();
    }

    private void handleHandWriteResult() {
        // Adds an empty invoice for manual entry, carrying the current project if one is set. It
        // gets repeat id 0 and leaves the recognition counters untouched.
        EventUtils.logEvent(this, EventUtils.ReceiptEvent.Create_type_hand_write);
        receiptAdapter.addInvoice(WrappedInvoice.newInstance(0L, ModelFactory.getInvoice(project)));
        receiptAdapter.notifyDataSetChanged();
    }


    private void handleAlbumResult(Intent data) {
        // Each selected image is compressed into the external files directory, and the compressed
        // copy goes to FileRecognizeTask under requestId; its results come back through the Signal
        // callbacks. ignoreBy(100) leaves small files uncompressed. A compression error closes the
        // shared dialog and shows the error text.
        progressDialog = ToastUtils.createProgressDialog(asBaseActivity(), R.string.recognizing, false);
        progressDialog.show();
        ArrayList<String> fileNames = data.getStringArrayListExtra("__extra_images");
        EventUtils.logEvent(this, EventUtils.ReceiptEvent.Create_type_album);
        // 压缩照片
        File cacheDirectory = FileHelper.getExternalFilesDirectory(this);
        if (cacheDirectory != null) {
            String cacheDirPath = cacheDirectory.getPath();

            for (String album : fileNames) {
                File file = new File(album);
                Luban.with(asBaseActivity())
                        .load(file)
                        .setFocusAlpha(false)
                        .ignoreBy(100)
                        .setTargetDir(cacheDirPath)
                        .setCompressListener(new DefaultCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                FileRecognizeTask.startRecognize(ReceiptActivity.this, requestId, file);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                ToastUtils.safeCloseDialog(progressDialog);
                                ToastUtils.showToast(e.getMessage());
                            }
                        }).launch();
            }
        }
    }

    private void handleSampleResult(Intent data) {
        // Recognizes a sample invoice instead of a file, so recognizeFile receives a null file.
        SampleInvoiceMap widget = (SampleInvoiceMap) data.getSerializableExtra("__extra_sample_invoice");
        recognizeFile(null, widget);
    }

    private void recognizeFile(File file, SampleInvoiceMap sampleInvoiceWidget) {
        ProgressDialog progressDialog;
        // This local dialog is closed whenever the observer fires, independently of the shared
        // progressDialog field.
        progressDialog = ToastUtils.createProgressDialog(asBaseActivity(), R.string.recognizing, false);
        progressDialog.show();

        // Counted as queued before the request starts, so the progress text and exit prompt
        // include it. Both SUCCESS and FAILED decrement recognizingCount.
        totalRecognizeCount++;
        recognizingCount++;
        recognizedViewModel.recognizeMultipleInvoice(file, sampleInvoiceWidget).observe(this, resource -> {
            ToastUtils.safeCloseDialog(progressDialog);
            if (resource != null) {
                switch (resource.status) {
                    case SUCCESS:
                        recognizingCount--;
                        assert resource.data != null;
                        // Each returned invoice becomes a page wrapper keyed by its own repeat id,
                        // with the current project applied first.
                        List<WrappedInvoice> invoices = new LinkedList<>();
                        Observable.fromIterable(resource.data.getInvoiceList())
                                .forEach(invoice -> {
                                    if (project != null) {
                                        invoice.setProject(project);
                                    }
                                    invoices.add(WrappedInvoice.newInstance(invoice.getRepeatInvoiceId(), invoice));
                                });
                        receiptAdapter.addInvoices(invoices);
                        receiptAdapter.notifyDataSetChanged();
                        // Page 0 is shown explicitly when it is the only page, so its tips appear
                        // without a swipe.
                        if(receiptAdapter.getCount() == 1) {
                            showPage(0);
                        }
                        updateTitle(getBinding().vp.getCurrentItem());
                        // show to change page tips
                        showSwipeTips();
                        break;
                    case FAILED:
                        recognizingCount--;
                        refreshProgressText();
                        ToastUtils.showToast(resource.message);
                        LogUtils.logError(resource.message);
                        break;
                }
            }
        });
    }

    //
    // Implementations using from Signal
    //

    @Override
    public void onFileToRecognize() {
        // Signal reports a newly queued file. It is counted in both the total and the in-progress
        // counts, just as recognizeFile does.
        totalRecognizeCount++;
        recognizingCount++;
    }

    /**
     * @param wrappedInvoices 识别的发票信息列表
     */
    @Override
    public void onResultAvailable(List<WrappedInvoice> wrappedInvoices) {
        // Adds results without changing the counters, unlike onFileRecognized. The project, if
        // set, is applied first.
        LogUtils.logDebug("onWatcherRegister " + wrappedInvoices);
        if (project != null) {
            Observable.fromIterable(wrappedInvoices).forEach(wrappedInvoice -> {
                wrappedInvoice.data.setProject(project);
            });
        }
        receiptAdapter.addInvoices(wrappedInvoices);
        receiptAdapter.notifyDataSetChanged();
        updateTitle(getBinding().vp.getCurrentItem());
        refreshProgressText();
    }

    @Override
    public void onFileRecognized(List<WrappedInvoice> wrappedInvoices) {
        // Marks one queued file finished even when it produced a null list, closes the shared
        // dialog and refreshes progress. Any invoices returned are then added as pages with the
        // current project.
        LogUtils.logDebug("onFileRecognized " + wrappedInvoices);
        ToastUtils.safeCloseDialog(progressDialog);
        recognizingCount--;
        refreshProgressText();
        if (wrappedInvoices != null) {
            Observable.fromIterable(wrappedInvoices).subscribe(wrappedInvoice -> {
                if (project != null)
                    wrappedInvoice.data.setProject(project);
            });
            receiptAdapter.addInvoices(wrappedInvoices);
            receiptAdapter.notifyDataSetChanged();
            updateTitle(getBinding().vp.getCurrentItem());
            if(receiptAdapter.getCount() == 1) {
                showPage(0);
            }
            // show to change page tips
            showSwipeTips();
        }
    }

    /**
     * Empty once nothing is recognizing; otherwise shows finished over total, with failures
     * counted as finished. Example: total 3 with 1 still recognizing shows "2/3".
     */
    private void refreshProgressText() {
        getBinding().tvProgress.setText(recognizingCount == 0 ? "" : PalmUtils.getFormattedString(R.string.recognizing_progress,
                (totalRecognizeCount-recognizingCount) + "/" + totalRecognizeCount));
    }

    /**
     * Counter and UI changes are posted with runOnUiThread. The toast shows the running failure
     * count for this activity, so a second failure shows 2.
     */
    @Override
    public void onRecognizeError(Throwable e) {
        // 弹出错误的提示
        runOnUiThread(() -> {
            ToastUtils.safeCloseDialog(progressDialog);
            recognizingCount--;
            failedRecognizeCount++;
            ToastUtils.showToast(PalmUtils.getFormattedString(R.string.text_file_recognize_failed, failedRecognizeCount));
            refreshProgressText();
        });
    }

    private void notifyDataChanged() {
        // Called after deletes and successful saves.
        postEvent(new RxMessage.DataSetChangeMessage());
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit check as the toolbar back button, so pending or edited
        // pages trigger a prompt.
        confirmExit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the pause flag first lets showSwipeTips show a hint that results arriving while
        // paused had to skip.
        isPaused = false;
        showSwipeTips();
        updateProjectHint();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    /**
     * Shows the project hint until it has been dismissed once; the flag is kept in PersistData.
     * Tapping the hint only hides it, while tapping its light icon also opens the current page's
     * project picker. Both paths set the flag, so the hint never returns.
     */
    private void updateProjectHint() {
        if (!PersistData.getBoolean(__KEY_EVER_INVOICE_PAGE_PROJECT_SHOWED, false)) {
            getBinding().lProject.getRoot().setVisibility(View.VISIBLE);
            getBinding().lProject.getRoot().setOnClickListener(view -> {
                getBinding().lProject.getRoot().setVisibility(View.GONE);
                PersistData.putBoolean(__KEY_EVER_INVOICE_PAGE_PROJECT_SHOWED, true);
            });
            getBinding().lProject.ivLight.setOnClickListener(view -> {
                int currentItem = getBinding().vp.getCurrentItem();
                ReceiptFragment fragment = (ReceiptFragment) receiptAdapter.getItem(currentItem);
                if(null != fragment) {
                    fragment.openProjectPicker();
                }
                getBinding().lProject.getRoot().setVisibility(View.GONE);
                PersistData.putBoolean(__KEY_EVER_INVOICE_PAGE_PROJECT_SHOWED, true);
            });
        } else {
            getBinding().lProject.getRoot().setVisibility(View.GONE);
        }
    }

    private void showSwipeTips() {
        // show to change page tips
        if (!isPaused && !swipeTipsShown && receiptAdapter.getInvoices().size() > 1) {
            getBinding().tvTips.setVisibility(View.VISIBLE);
            swipeTipsShown = true;
            new Handler().postDelayed(() -> getBinding().tvTips.setVisibility(View.GONE), 2500);
        }
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.removeActivity(this);
        // Unregisters the Signal listener for requestId before the base class tears down.
        Signal.unregisterListener(requestId, this);
        super.onDestroy();
    }
}
