/*
 * Lists invoices awaiting verification, lets the user pick some in batch mode, checks the account
 * balance against a per-verification price, then verifies the chosen invoices one at a time. Pages
 * arrive through the view model's list result; each success appends rows to the adapter and may
 * ask for the next page. A batch runs as a loop: continueVerify polls the view model's queue and
 * starts one VerifyTask, whose type 1 MessageEvent records the result and calls continueVerify
 * again, until the queue empties and a summary dialog appears. initViews must run setupViews
 * before observeViewModel and setEditMode, because both use the adapter and allSelectListener that
 * setupViews creates.
 */
package cn.zaldanor.receipt.view.verify;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaldanor.receipt.common.activity.BaseActivity;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.LogUtils;
import cn.zaldanor.receipt.common.util.PalmUtils;
import app.receipt.core.ui.list.adapter.InvoiceListAdapter;
import app.receipt.common.data.query.VerifyQuery;
import app.receipt.core.ui.verify.WaitVerifyScrollListener;

import lib.frame.base.bus.MessageEvent;
import lib.receipt.api.model.payment.PriceMessage;
import com.test.generatedAPI.API.ErrorCodes;
import com.test.generatedAPI.API.enums.SortField;
import lib.receipt.api.model.type.VerifyStatus;
import lib.receipt.api.model.entity.InvoiceListData;
import com.test.generatedAPI.API.model.SimpleInvoice;
import lib.receipt.api.model.entity.VipInfo;
import lib.receipt.api.model.user.GetUserMessage;
import com.zaldanor.commons.exception.RequestFailException;
import com.zaldanor.commons.rxbus.RxMessage;
import com.zaldanor.commons.server.ServerConnector;
import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.ToastUtils;
import com.google.gson.Gson;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.async.VerifyTask;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.databinding.FragmentWaitVerifyListBinding;
import cn.zaldanor.receipt.model.InvoiceHelper;
import cn.zaldanor.receipt.view.account.LoginActivity;
import cn.zaldanor.receipt.view.payment.PaymentActivity;
import cn.zaldanor.receipt.viewmodel.WaitVerifyViewModel;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class WaitVerifyFragment extends CommonFragment<FragmentWaitVerifyListBinding> {

    public InvoiceListAdapter adapter;
    public WaitVerifyViewModel viewModel;
    /** The points one verification costs, fetched once (PriceMessage). */
    public static Integer unitPrice;
    /**
     * Created and assigned inside setupViews; its all flag is read when later pages are appended
     * and is reset by setEditMode.
     */
    public AllSelectListener allSelectListener;
    /**
     * Shown by startVerify for the whole batch and closed by continueVerify once the queue is
     * empty.
     */
    public ProgressDialog progressDialog;
    /**
     * Set by the type 65539 MessageEvent and consumed in onResume, so that reload waits until the
     * fragment is visible again; a login change clears it because that handler reloads at once.
     */
    public boolean pendingRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_verify_list;
    }

    /**
     * Wires the page results and the bus events; every handler works on the adapter built in
     * setupViews.
     */
    public final void observeViewModel() {
        viewModel.getListResult().observe(this, resource -> {
            if (resource == null) return;
            switch (resource.status) {
                case SUCCESS:
                    InvoiceListData d = resource.data.getData();
                    // An offset of 1 means the first page, so the list is replaced; later pages
                    // are appended, pre-selected when not in batch mode or when select-all is on.
                    if (viewModel.getOffset() == 1) {
                        // 第一次加载后，默认全部选中了
                        adapter.setNewData(InvoiceListAdapter.InvoiceItem.wrap(d.getSimpleInvoices(), true));
                    } else {
                        adapter.addData(InvoiceListAdapter.InvoiceItem.wrap(d.getSimpleInvoices(),
                                !viewModel.isBatchMode() || allSelectListener.isAllSelected()));
                    }
                    String ids = resource.data.getIdsJson();
                    // Gson returns null for empty input, so an empty string becomes "[]" to give a
                    // zero-length array rather than a null selectedIds.
                    if (TextUtils.isEmpty(ids)) ids = "[]";
                    String[] selectedIds = new Gson().fromJson(ids, String[].class);
                    // The total shown is the number of ids the server returned, which can exceed
                    // the rows loaded so far.
                    getBinding().tvSum.setText(PalmUtils.getFormattedString(R.string.invoice_sum_wait, selectedIds.length));
                    // fromIterable runs on the calling thread without a scheduler, so the
                    // valid-row label updates before the handler goes on.
                    Observable.fromIterable(adapter.getData())
                       .filter(item -> item.valid)
                       .count()
                       .subscribe(count -> getBinding().tvValid.setText(PalmUtils.getFormattedString(R.string.invoice_valid_wait, count)));
                    // The page index takes the id count, which the dismiss handler later lowers by
                    // the number of removed rows.
                    viewModel.setPageIndex(selectedIds.length);
                    updateEmptyView();
                    // While the view model reports itself active, each successful page requests
                    // the next, so pages keep loading back to back.
                    if (viewModel.isActive()) viewModel.loadMore();
                    break;
                // Any status other than SUCCESS and FAILED is ignored.
                case FAILED:
                    ToastUtils.showToast(resource.message);
                    updateEmptyView();
                    break;
            }
        });
        // Only type 1 events are handled here; they carry the result of one VerifyTask started by
        // continueVerify.
        subscribeEvent(MessageEvent.class, e -> {
            if (e.type != 1) return;
            LogUtils.logDebug(e.data);
            VerifyTask.VerifyResultWrapper result = (VerifyTask.VerifyResultWrapper) e.data;
            // Recording the result grows getVerifyTasks(), which drives the progress label and the
            // final summary.
            viewModel.addVerifyTask(result);
            // The row is looked up by the adapter position stored when the batch was built; it can
            // be null, hence the checks below.
            InvoiceListAdapter.InvoiceItem item =
                    adapter.getItem(result.verifyWrapper.position);
            Throwable t = result.throwable;
            if (t instanceof RequestFailException) {
                // For a short balance only the credit toast is shown and the row gets no error
                // text. The batch still continues below.
                if (((RequestFailException) t).getCode() == ErrorCodes.ERROR_NO_AVAILABLE_PACKET.value) {
                    ToastUtils.showToast(R.string.no_enough_credit);
                } else if (item != null) {
                    item.setMessage(t.getMessage());
                    adapter.notifyItemChanged(result.verifyWrapper.position);
                }
            } else if (item != null) {
                if (!result.succeed) {
                    item.setMessage(t.getMessage());
                    adapter.notifyItemChanged(result.verifyWrapper.position);
                }
            }
            // Called whatever the outcome, so one failed invoice does not stop the rest of the
            // batch.
            continueVerify();
        });
        // When the data set changes, the screen leaves edit mode and reloads from the first page.
        subscribeEvent(RxMessage.DataSetChangeMessage.class, e -> {
            setEditMode(false);
            viewModel.resetOffset();
            viewModel.loadMore();
        });
        subscribeEvent(RxMessage.LoginStateChangeMessage.class, e -> {
            setEditMode(false);
            viewModel.resetOffset();
            viewModel.loadMore();
            pendingRefresh = false;
        });
        // A second MessageEvent subscriber that only marks a refresh for onResume.
        subscribeEvent(MessageEvent.class, e -> {
            if (e.type == 65539) pendingRefresh = true;
        });
    }

    /**
     * Builds the list, its click handlers and the batch button; the same stored sort field goes to
     * both the view model and the adapter.
     */
    public final void setupViews() {
        // With no stored value the sort field defaults to SortField.CreateDate.
        SortField sortField =
                SortField.fromValue(
                        PersistData.getInt("__key_sort_field", SortField.CreateDate.value));
        viewModel.setSortField(sortField);
        adapter = new InvoiceListAdapter(getContext(), true);
        adapter.setSortField(sortField);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getBinding().rv.setLayoutManager(layoutManager);
        getBinding().rv.setAdapter(adapter);
        getBinding().rv.addOnScrollListener(new WaitVerifyScrollListener(this, layoutManager));
        // In select mode a click toggles the row; otherwise it opens the detail screen at that
        // row.
        adapter.setOnItemClickListener((quickAdapter, view, i) -> {
            InvoiceListAdapter.InvoiceItem item = adapter.getData().get(i);
            if (adapter.isSelectable()) {
                SensorEvent.create("check_selected").send();
                // The event is sent before the check, so clicks on invalid rows are counted but
                // change nothing.
                if (!item.valid) return;
                item.setSelected(!item.isSelected());
                adapter.notifyItemChanged(i);
                // Deselecting a row while select-all is on turns select-all off; selecting a row
                // while it is off scans all rows and turns it on only when none remain unselected.
                if (!item.isSelected() && allSelectListener.isAllSelected()) {
                    // 取消选中，allSelect改变
                    allSelectListener.setAllSelected(false);
                    getBinding().ivAll.setImageResource(R.drawable.ic_all_none);
                } else if (item.isSelected() && !allSelectListener.isAllSelected()) {
                    // 当选中“全选”时，检查选中状态，没有发现未选中，变全选
                    Observable.fromIterable(adapter.getData())
                       .any(item1 -> !item1.isSelected())
                       .subscribe(noneSelect -> {
                           if (!noneSelect) {
                               allSelectListener.setAllSelected(true);
                               getBinding().ivAll.setImageResource(R.drawable.ic_all_selected);
                           }
                       });
                }
                showSelectedCount();
            } else {
                SensorEvent.create("check_enter_detail").send();
                // 跳转到详情列表
                List<SimpleInvoice> invoices = new LinkedList<>();
                Observable.fromIterable(adapter.getData())
                   .map(item1 -> item1.simpleInvoice)
                   .toList()
                   .subscribe((Consumer<List<SimpleInvoice>>) invoices::addAll);
                // The reduce starts from an empty string, so ids look like ",a,b" for ids a and b,
                // with a leading comma.
                Observable.fromIterable(viewModel.getSimpleInvoices()) //获取所有条目的id
                   .reduce("", (s, s2) -> s + "," + s2.getId())
                   .subscribe(ids -> {
                       // The query is handed over through a static field that VerifyCheckActivity
                       // reads after start; i is the clicked row.
                       VerifyCheckActivity.pendingArgs = new VerifyQuery(sortField,
                               VerifyStatus.Wait, viewModel.getOffset(),
                               invoices, ids, i);
                       VerifyCheckActivity.start(getContext());
                   });
            }
        });
        // The listener is assigned to the field inside the call, so allSelectListener exists once
        // setupViews returns.
        getBinding().llAll.setOnClickListener(allSelectListener = new AllSelectListener() {

            @Override
            public void onClick(View v) {
                all = !all;
                getBinding().ivAll.setImageResource(all ? R.drawable.ic_all_selected : R.drawable.ic_all_none);
                // Only valid rows follow the toggle; invalid rows keep their state.
                Observable.fromIterable(adapter.getData())
                   .subscribe(item -> {
                       if (item.valid) {
                           item.setSelected(all);
                       }
                   });
                adapter.notifyDataSetChanged();
                showSelectedCount();
                SensorEvent.create("check_all_selected").send();
            }
        });
        getBinding().tvStatus.setOnClickListener(view -> {
            SensorEvent.create("check_batch_check").send();
            // When the flag was never stored it reads as true, so the user is treated as a visitor
            // and asked to log in.
            if (PersistData.getBoolean("__is_visitor", true)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(R.string.no_login_prompt);
                builder.setPositiveButton(R.string.immediately_login,
                        (dialogInterface, i) -> LoginActivity.start(this));
                builder.setNegativeButton(R.string.wait_a_minute, null);
                builder.show();
                return;
            }
            // A batch is refused while hasMore is set; startVerify sets it and continueVerify
            // clears it at the end, so this also blocks a second batch from starting while one
            // runs.
            if (viewModel.isHasMore()) {
                ToastUtils.showToast(R.string.please_wait_all_loaded);
                return;
            }
            // Each wrapper keeps the row's adapter index; in select mode only selected rows are
            // taken, otherwise every valid row.
            List<VerifyWrapper> items = new LinkedList<>();
            for (int i = 0, s = adapter.getData().size(); i < s; i++) {
                InvoiceListAdapter.InvoiceItem item = adapter.getData().get(i);
                if (adapter.isSelectable()) {
                    if (item.isSelected()) items.add(new VerifyWrapper(item.simpleInvoice, i));
                } else {
                    if (item.valid) {
                        items.add(new VerifyWrapper(item.simpleInvoice, i));
                    }
                }
            }
            if (items.isEmpty()) {
                ToastUtils.showToast(R.string.select_hint);
            } else {
                checkBalanceThenVerify(items);
            }
        });
    }

    /**
     * With no rows the empty view shows and its progress bar is hidden; otherwise the whole empty
     * layout is hidden.
     */
    public final void updateEmptyView() {
        if (adapter.getData().isEmpty()) {
            getBinding().empty.ll.setVisibility(View.VISIBLE);
            getBinding().empty.llEmpty.setVisibility(View.VISIBLE);
            getBinding().empty.pb.setVisibility(View.GONE);
        } else {
            getBinding().empty.ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first, so one marked refresh reloads only once.
        if (pendingRefresh) {
            pendingRefresh = false;
            setEditMode(false);
            viewModel.resetOffset();
            viewModel.loadMore();
        }
    }

    /**
     * Drives the batch one item per call; the label shows results so far over the total count.
     */
    public final void continueVerify() {
        VerifyWrapper wrapper = viewModel.pollPendingItem();
        getBinding().tvStatus.setText(PalmUtils.getFormattedString(R.string.batch_checking,
                viewModel.getVerifyTasks().size(), viewModel.getTotalCount()));
        // This fragment's hashCode() goes to the task along with the wrapper.
        if (wrapper != null) VerifyTask.startVerify(getContext(), wrapper, hashCode());
        else {
            // The queue is empty: the batch is over, so the progress dialog closes and a summary
            // built from every recorded result is shown.
            ToastUtils.safeCloseDialog(progressDialog);
            // 显示结果信息，
            TextView tv = new TextView(getContext());
            List<VerifyTask.VerifyResultWrapper> verifyResultWrappers = viewModel.getVerifyTasks();
            tv.setText(InvoiceHelper.getVerifyResultMessage(verifyResultWrappers));
            tv.setTextSize(16);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setTextColor(Color.BLACK);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.verify_complete);
            builder.setView(tv);
            builder.setPositiveButton(R.string.done, (dialog, which) -> {
                FragmentActivity activity = getActivity();
                // The finished view is shown only when the host is a BatchCheckActivity.
                if (activity instanceof BatchCheckActivity) {
                    ((BatchCheckActivity) activity).showFinished();
                }
            });
            // Dismissing the summary, by any route, removes the succeeded rows and refreshes the
            // counts.
            builder.setOnDismissListener(dialog -> {
                // 清除adapter里的item和任务缓存
                // 把成功的删除
                Observable.fromIterable(viewModel.getVerifyTasks())
                   .filter(result -> result.succeed)
                   .subscribe(result -> {
                       // The positions index the adapter as it was when the batch was built, so
                       // rows are marked first and removed afterwards.
                       InvoiceListAdapter.InvoiceItem child = adapter.getData().get(result.verifyWrapper.position);
                       if (child != null) child.succeed = true;
                   });
                int deleteCount = 0;
                // Walking backwards means each removal shifts only rows already visited; removing
                // from the front would skip the row after each removed one.
                for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                    InvoiceListAdapter.InvoiceItem child = adapter.getData().get(i);
                    if (child != null && child.succeed) {
                        adapter.remove(i);
                        deleteCount++;
                    }
                }
                //修改列表的pageIndex
                viewModel.setPageIndex(viewModel.getPageIndex() - deleteCount);
                // Clearing the results empties the list that continueVerify counts and summarises,
                // so the next batch starts from zero.
                viewModel.clearResults();
                Observable.fromIterable(adapter.getData())
                   .filter(invoiceItem -> invoiceItem.valid)
                   .count()
                   .subscribe(count -> getBinding().tvValid.setText(PalmUtils.getFormattedString(R.string.invoice_valid_wait, count)));
                Observable.fromIterable(adapter.getData())
                   .count()
                   .subscribe(count -> getBinding().tvSum.setText(PalmUtils.getFormattedString(R.string.invoice_sum_wait, count)));
                // 剩余数量不足，重新加载
                if (adapter.getItemCount() < 10) viewModel.loadMore();
            });
            builder.show();
            getBinding().tvStatus.setText(R.string.batch_check);
            // Clearing hasMore lets the batch button accept a new batch.
            viewModel.setHasMore(false);
        }
    }

    /**
     * Counts the selected rows and shows the count on the batch button.
     */
    private void showSelectedCount() {
        Observable.fromIterable(adapter.getData())
           .filter(InvoiceListAdapter.InvoiceItem::isSelected)
           .count()
           .subscribe(count -> getBinding().tvStatus.setText(PalmUtils.getFormattedString(R.string.batch_check_sum, count)));
    }

    /**
     * Entering edit mode selects every valid row and leaving it clears them; select-all is set
     * true either way.
     */
    public void setEditMode(boolean edit) {
        SensorEvent.create("check_edit").send();
        // 进入编辑时全部选中，退出编辑时全部取消选中
        viewModel.setBatchMode(edit);
        adapter.setSelectable(edit);
        adapter.notifyDataSetChanged();
        getBinding().llAll.setVisibility(edit ? View.VISIBLE : View.GONE);
        getBinding().ivAll.setImageResource(edit ? R.drawable.ic_all_selected : R.drawable.ic_all_none);
        allSelectListener.setAllSelected(true);
        Observable.fromIterable(adapter.getData())
           .subscribe(item -> {
               if (item.valid) {
                   item.setSelected(edit);
               }
           });
        adapter.notifyDataSetChanged();
        // In edit mode the label counts all rows, invalid ones included, not only those selected.
        getBinding().tvStatus.setText(edit ? PalmUtils.getFormattedString(R.string.batch_check_sum, adapter.getData().size()) : PalmUtils.getString(R.string.batch_check));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view model comes first because setupViews and observeViewModel both use it.
        viewModel = ViewModelProviders.of(this).get(WaitVerifyViewModel.class);
        setupViews();
        observeViewModel();
        viewModel.loadMore();
        setEditMode(false);
        getBinding().empty.llEmpty.setVisibility(View.GONE);
        SensorEvent.create("check_wait").send();
    }

    /**
     * Fetches the user, takes the VIP level as the balance (0 when absent), and divides it by the
     * unit price, fetched once and then cached in the static field. Integer division gives how
     * many invoices can be paid for: a balance of 25 at a price of 10 gives 2. None stops the
     * batch with a toast; fewer than selected offers payment or verifying just that many;
     * otherwise all are verified. Any request error is shown as a toast.
     */
    public final void checkBalanceThenVerify(List<VerifyWrapper> items) {
        Observable.create(
                (ObservableOnSubscribe<Integer>) emitter -> ServerConnector.request(new GetUserMessage())
                        .subscribe(response -> {
                            VipInfo vipInfo = response.getUser().getVipInfo();
                            int balance = vipInfo == null || vipInfo.getLevel() == null ? 0 : vipInfo.getLevel();
                            Integer unitPrice = WaitVerifyFragment.unitPrice;
                            if (unitPrice == null) {
                                ServerConnector.request(new PriceMessage())
                                        .subscribe(priceResponse -> {
                                            WaitVerifyFragment.unitPrice = priceResponse.getPrice();
                                            emitter.onNext(balance / WaitVerifyFragment.unitPrice);
                                        }, emitter::onError);
                            } else {
                                emitter.onNext(balance / unitPrice);
                            }
                        }, emitter::onError))
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(number -> {
               if (number == 0) {
                   ToastUtils.showToast(R.string.balance_not_enough);
               } else if (number < items.size()) {
                   String message = PalmUtils.getFormattedString(R.string.pay_hint, number, number);
                   AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                   builder.setTitle(R.string.balance_not_enough);
                   builder.setMessage(message);
                   builder.setPositiveButton(R.string.fillTheAccount,
                           (dialog, which) -> PaymentActivity.start((BaseActivity) getActivity()));
                   builder.setNegativeButton(R.string.count_auto_verify,
                           (dialog, which) -> startVerify(items, number));
                   builder.create().show();
               } else startVerify(items, null);
           }, e -> ToastUtils.showToast(e.getMessage()));
    }

    /**
     * A non-null number keeps only the first number items; the queue is loaded and hasMore set
     * before continueVerify starts the first task.
     */
    public final void startVerify(List<VerifyWrapper> items, Integer number) {
        // 弹出diaLog，然后查验
        progressDialog = ToastUtils.createProgressDialog(getContext(),
                R.string.verify_starting_hint, false);
        progressDialog.show();
        if (number != null) items = items.subList(0, number);
        viewModel.loadItems(items);
        viewModel.setHasMore(true);
        continueVerify();
    }

    /**
     * Pairs an invoice with its adapter index at the moment the batch was built; results use the
     * index to find their row again.
     */
    public static class VerifyWrapper implements Serializable {
        public final SimpleInvoice simpleInvoice;
        public final int position;

        public VerifyWrapper(SimpleInvoice simpleInvoice, int position) {
            this.simpleInvoice = simpleInvoice;
            this.position = position;
        }

        @Override
        public String toString() {
            return "VerifyWrapper{" +
                    "simpleInvoice=" + simpleInvoice +
                    ", position=" + position +
                    '}';
        }
    }

    /**
     * Holds the select-all flag that the item clicks, edit mode and page appends read; onClick is
     * left to the instance made in setupViews.
     */
    private static abstract class AllSelectListener implements View.OnClickListener {
        public boolean all;

        public boolean isAllSelected() {
            return all;
        }

        public void setAllSelected(boolean selected) {
            all = selected;
        }
    }
}
