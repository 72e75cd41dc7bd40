package cn.zaldanor.receipt.view.verify;

import a.a.b.ViewModelProviders;
import a.b.f.a.FragmentActivity;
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

import b.a.a.b.a.BaseActivity;
import b.a.a.b.c.AppConfig;
import b.a.a.b.h.ResponseUtils;
import b.a.a.b.h.ResUtils;
import b.a.a.f.b.a.InvoiceListAdapter;
import b.a.a.f.i.VerifyQuery;
import b.a.a.f.i.WaitVerifyScrollListener;

import c.a.a.a.c.PriceRequest;
import c.a.a.a.f.InvoiceSortField;
import c.a.a.a.f.VerifyStatus;
import c.a.a.a.h.InvoiceListData;
import c.a.a.a.h.SimpleInvoice;
import c.a.a.a.h.UserProfile;
import c.a.a.a.k.UserRequest;
import c.f.a.b.ApiException;
import c.f.a.c.Events;
import c.f.a.d.ApiClient;
import c.f.a.e.AppPrefs;
import com.zaldanor.commons.utils.ToastUtils;
import c.g.b.Gson;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.async.VerifyTask;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.databinding.FragmentWaitVerifyListBinding;
import cn.zaldanor.receipt.model.InvoiceHelper;
import cn.zaldanor.receipt.view.account.LoginActivity;
import cn.zaldanor.receipt.view.payment.PaymentActivity;
import cn.zaldanor.receipt.viewmodel.WaitVerifyViewModel;

import e.a.Observable;
import e.a.ObservableOnSubscribe;
import e.a.a.b.AndroidSchedulers;
import e.a.d.Consumer;
import e.a.d.Function;
import e.a.d.Predicate;
import e.a.h.Schedulers;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class WaitVerifyFragment extends CommonFragment<FragmentWaitVerifyListBinding> {

    public InvoiceListAdapter adapter;
    public WaitVerifyViewModel viewModel;
    public AllSelectListener allSelectListener;
    public ProgressDialog progressDialog;
    public boolean pendingRefresh = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_verify_list;
    }

    public final void observeViewModel() {
        viewModel.getDeleteResult().observe(this, resource -> {
            if (resource == null) return;
            switch (resource.status) {
                case SUCCESS:
                    InvoiceListData d = resource.data.getData();
                    // Offset 1 means the first page. It replaces the list and selects everything.
                    // Later pages are appended, and are selected if not in batch mode or if
                    // "select all" is on.
                    if (viewModel.getOffset() == 1) {
                        // 第一次加载后，默认全部选中了
                        adapter.F(InvoiceListAdapter.InvoiceItem.wrap(d.getInvoices(), true));
                    } else {
                        adapter.a(InvoiceListAdapter.InvoiceItem.wrap(d.getInvoices(),
                                !viewModel.isBatchMode() || allSelectListener.isAllSelected()));
                    }
                    String ids = resource.data.getSelectedIds();
                    // Gson returns null for an empty string, which would break .length below. "[]"
                    // parses to an empty array instead.
                    if (TextUtils.isEmpty(ids)) ids = "[]";
                    String[] selectedIds = new Gson().fromJson(ids, String[].class);
                    getBinding().tvSum.setText(ResUtils.getString(R.string.invoice_sum_wait, selectedIds.length));
                    Observable.a(adapter.getData())
                       .a((Predicate<InvoiceListAdapter.InvoiceItem>) item -> item.valid)
                       .count()
                       .a(count -> getBinding().tvValid.setText(ResUtils.getString(R.string.invoice_valid_wait, count)));
                    // The page index follows the number of ids reported as selected, not the
                    // number of rows shown.
                    viewModel.setPageIndex(selectedIds.length);
                    updateEmptyView();
                    // Each successful page triggers the next one while the view model is active,
                    // so pages keep loading one after another.
                    if (viewModel.isActive()) viewModel.loadMore();
                    break;
                case FAILED:
                    ToastUtils.showToast(resource.message);
                    updateEmptyView();
                    break;
            }
        });
        // Result of a single verification. It is recorded before the queue moves on, so the final
        // summary and the dismiss cleanup see every item, failed ones included.
        addEventListener(1, e -> {
            ResponseUtils.checkResponse(e);
            VerifyTask.VerifyResultWrapper result = (VerifyTask.VerifyResultWrapper) e.data;
            viewModel.addVerifyTask(result);
            InvoiceListAdapter.InvoiceItem item =
                    adapter.getItem(result.verifyWrapper.position);
            Throwable t = result.throwable;
            if (t instanceof ApiException) {
                // For code 10000 only the credit toast is shown and the row gets no error text.
                // The batch still continues below.
                if (((ApiException) t).getCode() == 10000) {
                    ToastUtils.showToast(R.string.no_enough_credit);
                }
            } else if (item != null) {
                if (!result.succeed) {
                    item.setError(t.getMessage());
                    adapter.Xb(result.verifyWrapper.position);
                }
            }
            continueVerify();
        });
        addEventListener(Events.InvoiceChangedEvent.class, e -> {
            setEditMode(false);
            viewModel.resetOffset();
            viewModel.loadMore();
        });
        addEventListener(Events.InvoiceRefreshEvent.class, e -> {
            setEditMode(false);
            viewModel.resetOffset();
            viewModel.loadMore();
            // The reload has just happened, so a deferred one is no longer needed.
            pendingRefresh = false;
        });
        // This event only sets a flag. The reload happens in onResume, when the fragment is
        // visible again.
        addEventListener(65539, e -> {
            pendingRefresh = true;
        });
    }

    public final void setupViews() {
        InvoiceSortField sortField =
                InvoiceSortField.fromValue(
                        AppPrefs.getInteger("__key_sort_field", InvoiceSortField.CreateDate.value));
        viewModel.setSortField(sortField);
        adapter = new InvoiceListAdapter(getContext(), true);
        adapter.setSortField(sortField);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getBinding().rv.setLayoutManager(layoutManager);
        getBinding().rv.setAdapter(adapter);
        getBinding().rv.a(new WaitVerifyScrollListener(this, layoutManager));
        adapter.setOnItemClickListener((quickAdapter, view, i) -> {
            InvoiceListAdapter.InvoiceItem item = adapter.getData().get(i);
            if (adapter.isSelectable()) {
                trackEvent("check_selected");
                // Invalid items can never be selected.
                if (!item.valid) return;
                item.setSelected(!item.isSelected());
                adapter.Xb(i);
                if (!item.isSelected() && allSelectListener.isAllSelected()) {
                    // 取消选中，allSelect改变
                    allSelectListener.setAllSelected(false);
                    getBinding().ivAll.setImageResource(R.drawable.ic_all_none);
                } else if (item.isSelected() && !allSelectListener.isAllSelected()) {
                    // 当选中“全选”时，检查选中状态，没有发现未选中，变全选
                    Observable.a(adapter.getData())
                       .b(item1 -> !item1.isSelected())
                       .a(noneSelect -> {
                           // Turn "select all" on only when no unselected item is found.
                           if (!noneSelect) {
                               allSelectListener.setAllSelected(true);
                               getBinding().ivAll.setImageResource(R.drawable.ic_all_selected);
                           }
                       });
                }
                Observable.a(adapter.getData())
                   .a((Predicate<InvoiceListAdapter.InvoiceItem>) InvoiceListAdapter.InvoiceItem::isSelected)
                   .count()
                   .a(count -> {
                       getBinding().tvStatus.setText(ResUtils.getString(R.string.batch_check_sum, count));
                   });
            } else {
                trackEvent("check_enter_detail");
                // 跳转到详情列表
                List<SimpleInvoice> invoices = new LinkedList<>();
                Observable.a(adapter.getData())
                   .a((Function<InvoiceListAdapter.InvoiceItem, SimpleInvoice>) item1 -> item1.simpleInvoice)
                   .toList()
                   .a((Consumer<List<SimpleInvoice>>) invoices::addAll);
                // Seeding with "" puts a comma before every id. For example, ids 3 and 5 give
                // ",3,5".
                Observable.a(viewModel.getSimpleInvoices()) //获取所有条目的id
                   .a("", (s, s2) -> s + "," + s2.getId())
                   .a(ids -> {
                       // The query is handed over through a static field that must be set before
                       // the activity starts.
                       VerifyCheckActivity.pendingArgs = new VerifyQuery(sortField,
                               VerifyStatus.Wait, viewModel.getOffset(),
                               invoices, ids, i);
                       VerifyCheckActivity.start(getContext());
                   });
            }
        });
        getBinding().llAll.setOnClickListener(allSelectListener = new AllSelectListener() {

            @Override
            public void onClick(View v) {
                all = !all;
                getBinding().ivAll.setImageResource(all ? R.drawable.ic_all_selected : R.drawable.ic_all_none);
                Observable.a(adapter.getData())
                   .b(item -> {
                       if (item.valid) {
                           item.setSelected(all);
                       }
                   });
                adapter.notifyDataSetChanged();
                getBinding().tvStatus.setText(ResUtils.getString(R.string.batch_check_sum, all ? adapter.getData().size() : 0));
                trackEvent("check_all_selected");
            }
        });
        getBinding().tvStatus.setOnClickListener(view -> {
            trackEvent("check_batch_check");
            // A missing preference counts as a visitor, so login is required until the flag is
            // written as false.
            if (AppPrefs.getBoolean("__is_visitor", true)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(R.string.no_login_prompt);
                builder.setPositiveButton(R.string.immediately_login,
                        (dialogInterface, i) -> LoginActivity.start(this));
                builder.setNegativeButton(R.string.wait_a_minute, null);
                builder.show();
                return;
            }
            // A batch only starts once every page is loaded, so that it covers the whole list.
            if (viewModel.isHasMore()) {
                ToastUtils.showToast(R.string.please_wait_all_loaded);
                return;
            }
            // In select mode only the ticked items are verified. Otherwise every valid item is.
            // The index is stored so each result can find its row again.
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
        if (pendingRefresh) {
            setEditMode(false);
            viewModel.resetOffset();
            viewModel.loadMore();
        }
    }

    /**
     * Items are verified one at a time. Each result event calls back here, which starts the next
     * pending item. When the queue is empty, the progress dialog is replaced by the summary
     * dialog.
     */
    public final void continueVerify() {
        VerifyWrapper wrapper = viewModel.pollPendingItem();
        getBinding().tvStatus.setText(ResUtils.getString(R.string.batch_checking,
                viewModel.getVerifyTasks().size(), viewModel.getTotalCount()));
        if (wrapper != null) VerifyTask.startVerify(getContext(), wrapper, hashCode());
        else {
            ToastUtils.dismissDialog(progressDialog);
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
                if (activity instanceof BatchCheckActivity) {
                    ((BatchCheckActivity) activity).showFinished();
                }
            });
            // Succeeded items are first only flagged and then removed in a second pass, because
            // every result's position refers to the list as it was when the batch started.
            // Removing during the first pass would shift later positions onto the wrong items.
            builder.setOnDismissListener(dialog -> {
                // 清除adapter里的item和任务缓存
                // 把成功的删除
                Observable.a(viewModel.getVerifyTasks())
                   .a((Predicate<VerifyTask.VerifyResultWrapper>) result -> result.succeed)
                   .b(result -> {
                       InvoiceListAdapter.InvoiceItem child = adapter.getData().get(result.verifyWrapper.position);
                       // Marking here relies on the adapter still having the same order as when
                       // the batch was queued.
                       if (child != null) child.succeed = true;
                   });
                int deleteCount = 0;
                // Walk backwards so that each removal only shifts items that have already been
                // checked; a forward loop would skip the item after every removed one.
                for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                    InvoiceListAdapter.InvoiceItem child = adapter.getData().get(i);
                    if (child != null && child.succeed) {
                        adapter.remove(i);
                        deleteCount++;
                    }
                }
                //修改列表的pageIndex
                viewModel.setPageIndex(viewModel.getPageIndex() - deleteCount);
                // Clear the results only after their positions have been used above, since
                // getVerifyTasks() is the only record of which rows succeeded.
                viewModel.clearResults();
                Observable.a(adapter.getData())
                   .a((Predicate<InvoiceListAdapter.InvoiceItem>) invoiceItem -> invoiceItem.valid)
                   .count()
                   .a(count -> getBinding().tvValid.setText(ResUtils.getString(R.string.invoice_valid_wait, count)));
                Observable.a(adapter.getData())
                   .count()
                   .a(count -> getBinding().tvSum.setText(ResUtils.getString(R.string.invoice_sum_wait, count)));
                // 剩余数量不足，重新加载
                if (adapter.getItemCount() < 10) viewModel.loadMore();
            });
            builder.show();
            getBinding().tvStatus.setText(R.string.batch_check);
            // Set back to false once the batch is done. From startVerify until this point it stays
            // true, so the batch button's isHasMore check refuses a second batch.
            viewModel.setHasMore(false);
        }
    }

    public void setEditMode(boolean edit) {
        trackEvent("check_edit");
        // 进入编辑时全部选中，退出编辑时全部取消选中
        viewModel.setBatchMode(edit);
        adapter.setSelectable(edit);
        adapter.notifyDataSetChanged();
        getBinding().llAll.setVisibility(edit ? View.VISIBLE : View.GONE);
        getBinding().ivAll.setImageResource(edit ? R.drawable.ic_all_selected : R.drawable.ic_all_none);
        allSelectListener.setAllSelected(true);
        Observable.a(adapter.getData())
           .b(item -> {
               if (item.valid) {
                   item.setSelected(edit);
               }
           });
        adapter.notifyDataSetChanged();
        getBinding().tvStatus.setText(edit ? ResUtils.getString(R.string.batch_check_sum, adapter.getData().size()) : ResUtils.getText(R.string.batch_check));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters here. setupViews needs viewModel, and observeViewModel and setEditMode use
        // the adapter and allSelectListener that setupViews creates.
        viewModel = ViewModelProviders.of(this).get(WaitVerifyViewModel.class);
        setupViews();
        observeViewModel();
        viewModel.loadMore();
        setEditMode(false);
        getBinding().empty.llEmpty.setVisibility(View.GONE);
        trackEvent("check_wait");
    }

    public final void checkBalanceThenVerify(List<VerifyWrapper> items) {
        // Both requests run off the UI thread and the count is delivered on the main thread,
        // because the handler shows dialogs and toasts.
        Observable.a(
                (ObservableOnSubscribe<Integer>) emitter -> ApiClient.request(new UserRequest())
                        .a(response -> {
                            UserProfile profile = response.getUser().getProfile();
                            int balance = profile == null ? 0 : profile.getBalance();
                            // The unit price is fetched once and cached in AppConfig. Later
                            // batches skip the price request.
                            Integer unitPrice = AppConfig.unitPrice;
                            if (unitPrice == null) {
                                ApiClient.request(new PriceRequest())
                                        .a(priceResponse -> {
                                            AppConfig.unitPrice = priceResponse.getData().getPrice();
                                            // Integer division gives the number of verifications
                                            // the balance pays for. For example, balance 25 and
                                            // unit price 10 give 2.
                                            emitter.onNext(balance / AppConfig.unitPrice);
                                        }, emitter::onError);
                            } else {
                                emitter.onNext(balance / unitPrice);
                            }
                        }, emitter::onError))
           .b(Schedulers.wD())
           .a(AndroidSchedulers.mainThread())
           .a(number -> {
               if (number == 0) {
                   ToastUtils.showToast(R.string.balance_not_enough);
               } else if (number < items.size()) {
                   String message = ResUtils.getString(R.string.pay_hint, number, number);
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

    public final void startVerify(List<VerifyWrapper> items, Integer number) {
        // 弹出diaLog，然后查验
        progressDialog = ToastUtils.showProgressDialog(getContext(),
                R.string.verify_starting_hint, false);
        progressDialog.show();
        // Keeps the first `number` items in list order. For example, 5 items and number 2 verify
        // positions 0 and 1 only.
        if (number != null) items = items.subList(0, number);
        viewModel.loadItems(items);
        // Marks loading as pending for the whole batch. See continueVerify, where it is reset.
        viewModel.setHasMore(true);
        continueVerify();
    }

    /**
     * An invoice together with its adapter index at the moment it was queued. The index is only
     * meaningful while the list keeps the same order until the batch has finished.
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
     * Holds the "select all" flag. It is toggled by clicks on llAll and set directly by the
     * item-click and edit-mode code.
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
