/*
 * Runs the top-up screen: it lists charge options in a three-column grid, tracks the chosen one,
 * and pays through the Alipay SDK. The view model's selected id holds an index into its
 * charge-type list, and both the price label and the adapter's highlight follow it. Confirming
 * pays only when the privacy policy is agreed; otherwise it shows a dialog with the agreement
 * links. A created bill starts payWithAlipay, its "9000" result starts queryOrderStatus, and a
 * paid order opens the result screen and updates the shown balance. All subscriptions go into one
 * CompositeDisposable, which is disposed only when the activity is finishing.
 */
package cn.zaldanor.receipt.view.payment;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v7.app.AlertDialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import receipt.app.core.adapter.ChargeTypeAdapter;
import cn.zaldanor.receipt.common.activity.BaseActivity;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.common.util.ViewUtils;
import cn.zaldanor.receipt.common.widget.tool.SpaceItemDecoration;
import receipt.app.core.ui.main.NoticePrivacyPolicySpan;
import receipt.app.core.ui.main.NoticeUserAgreementSpan;

import lib.receipt.api.model.entity.Account;
import lib.receipt.api.model.entity.PayOrder;
import lib.receipt.api.model.payment.CreatePaymentBillMessage;
import lib.receipt.api.model.payment.QueryOrderMessage;
import com.zaldanor.commons.server.ServerConnector;
import cn.zaldanor.receipt.common.util.PrefUtils;
import com.zaldanor.commons.utils.ToastUtils;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.databinding.ActivityPaymentBinding;
import cn.zaldanor.receipt.model.data.ChargeTypeModel;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.viewmodel.PaymentViewModel;

import com.alipay.sdk.app.PayTask;
import com.zaldanor.commons.utils.NoDoubleClickListener;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PaymentActivity extends CommonActivity<ActivityPaymentBinding> {
    public PaymentViewModel viewModel;
    public ChargeTypeAdapter adapter;
    /**
     * Holds the payment and order-query subscriptions, including each repeated query.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Static entry points that hand out this activity's view model and open the agreement dialog.
     */
    public static PaymentViewModel viewModelOf(PaymentActivity activity) {
        return activity.viewModel;
    }

    public static void showAgreementDialog(PaymentActivity activity) {
        activity.buildAgreementDialog();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Logs the page event once per creation of the activity.
        SensorEvent.create("balance_page").send();

        viewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);
        setupViews();
        observeViewModel();
        viewModel.loadChargeTypes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment;
    }

    public final void observeViewModel() {
        viewModel.getVipLevel().observe(this, vipLevel -> {
            if (vipLevel == null) return;
            String str = getString(R.string.ad_points) + " " + vipLevel;
            getBinding().tvBalance.setText(str);
        });

        viewModel.getSelectedId().observe(this, selected -> {
            if (selected == null) return;
            // The id is a position in the charge-type list, so it is narrowed to an int to index
            // that list.
            ChargeTypeModel model = viewModel.getChargeTypes().get(selected.intValue());
            String str = getString(R.string.charge_string) + " " + model.getChargeType().getType() + getString(R.string.points);
            getBinding().tvConfirmPay.setText(str);
        });

        viewModel.getChargeTypesData().observe(this, listResource -> {
            if (listResource == null) return;
            switch (listResource.status) {
                case SUCCESS:
                    adapter.setNewData(viewModel.getChargeTypes());
                    // After each load the first option is selected: -1 means there is no previous
                    // item to clear, and the id is set to 0 to match.
                    adapter.updateSelection(-1, 0);
                    viewModel.getSelectedId().setValue(0l);
                    break;
                case FAILED:
                    ToastUtils.showToast(listResource.message);
                    break;
            }

        });

        viewModel.getPayData().observe(this, zfbModelResource -> {
            if (zfbModelResource == null) return;
            switch (zfbModelResource.status) {
                case SUCCESS:
                    CreatePaymentBillMessage model = zfbModelResource.data;
                    PayOrder payModel = model.getPayOrder();
                    // The order's response string goes to the SDK, and the order id is kept for
                    // the status query that follows.
                    disposables.add(payWithAlipay(payModel.getAlipayOrder().getResponse(), payModel.getOrderId()));
                    break;
                case FAILED:
                    ToastUtils.showToast(zfbModelResource.message);
                    break;
            }
        });
    }

    /**
     * Built fresh on every call, so each blocked pay tap shows a new dialog.
     */
    public final void buildAgreementDialog() {
        // The text tells the user to agree in settings. Paying stays blocked in setupViews until
        // the privacy policy is agreed.
        SpannableStringBuilder builder = new SpannableStringBuilder("根据中国相关法律法规，您需要同意");
        int start = builder.length();

        builder.append("《用户协议》");
        int end = builder.length();

        // Uses the same range rule as the consent texts: each range runs from the length before an
        // append to the length after it.
        builder.setSpan(new ForegroundColorSpan(0xFF4A90E2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoticeUserAgreementSpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("和");

        start = builder.length();
        builder.append("《隐私政策》");
        end = builder.length();

        builder.setSpan(new ForegroundColorSpan(0xFF4A90E2), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new NoticePrivacyPolicySpan(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append("，才可以继续使用哦！\n您可以前往设置-隐私政策-点击同意后再来使用支付功能");
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_agreement, null, false);
        TextView tvContent = view.findViewById(R.id.text_content);
        tvContent.setText(builder);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.user_agreement);
        alert.setView(view);
        // A null listener makes the button only close the dialog.
        alert.setNegativeButton(R.string.ok, null);
        alert.create().show();
    }

    public final void setupViews() {
        getBinding().titleBar.setOnBackClickListener(view -> finishWithResult());
        getBinding().titleBar.setRightVisible(true);
        getBinding().titleBar.setOnRightClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SensorEvent.create("balance_detail").send();
                ContainerActivity.startBalanceDetail(PaymentActivity.this);
            }
        });
        getBinding().tvConfirmPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads the flag that AuthActivity sets to false when the user declines.
                if (PrefUtils.isPolicyAgreed()) {
                    SensorEvent.create("balance_pay").send();
                    viewModel.pay();
                } else {
                    buildAgreementDialog();
                }
            }
        });

        getBinding().rv.setLayoutManager(new GridLayoutManager(this, 3));
        // The gap between grid cells is 8dp, converted to pixels.
        getBinding().rv.addItemDecoration(new SpaceItemDecoration(ViewUtils.dp2px(8.0F)));
        adapter = new ChargeTypeAdapter();
        getBinding().rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            // The previous selection, or -1 when none is stored, is passed with the tapped
            // position so the adapter can redraw both items; the id then moves to the tapped
            // position.
            adapter.updateSelection(viewModel.getSelectedId().getValue() == null ? -1 : viewModel.getSelectedId().getValue().intValue(), i);
            viewModel.getSelectedId().setValue((long) i);
        });
    }

    public final void finishWithResult() {
        SensorEvent.create("balance_back").send();
        finish();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the title bar arrow, so both log the back event
        // before closing.
        finishWithResult();
    }

    @Override
    protected void onDestroy() {
        // A screen destroyed only to be recreated lets its payment run on to the result.
        if (isFinishing()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Counts order-status answers for one payment; payWithAlipay resets it to 0 before the first
     * query.
     */
    public int retryCount = 0;

    public final Disposable queryOrderStatus(Long orderId) {
        return ServerConnector.request(new QueryOrderMessage(orderId))
                .subscribe(response -> {
                    retryCount++;
                    // An unpaid answer triggers another query at once while fewer than three
                    // answers have arrived. So one payment gets at most three queries: it retries
                    // after answers 1 and 2, and after answer 3 it shows the unknown-status toast.
                    if (response.isPaid()) {
                        ContainerActivity.startPayResult(PaymentActivity.this);
                        Account account = response.getAccount();
                        // A missing account shows 0; otherwise the account balance, cut to an int,
                        // becomes the shown value.
                        Integer vipLevel = account == null ? 0 : account.getBalance().intValue();
                        viewModel.getVipLevel().setValue(vipLevel);
                    } else {
                        if (retryCount < 3) {
                            disposables.add(queryOrderStatus(orderId));
                        } else {
                            ToastUtils.showToast(R.string.order_status_unknown);
                        }
                    }
                }, e1 -> {
                    // A failed request shows its message and stops further queries.
                    ToastUtils.showToast(e1.getMessage());
                });
    }

    public final Disposable payWithAlipay(String token, Long orderId) {
        // The order string is emitted once, and payV2 runs on the io scheduler so the call stays
        // off the main thread; the result comes back to the main thread for toasts and UI updates.
        return Observable.create((ObservableOnSubscribe<String>) emitter -> emitter.onNext(token))
                .map(s -> new PayTask(this).payV2(s, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 结果运行在依附于主线程的schedule
                .subscribe(authResult -> {
                    // Only "9000" goes on to check the order with the server. Each other listed
                    // code shows its own toast, and any unlisted code shows a general failure
                    // toast.
                    switch (authResult.get("resultStatus")) {
                        case "9000":
                            retryCount = 0;
                            disposables.add(queryOrderStatus(orderId));
                            break;
                        case "4000":
                            ToastUtils.showToast(R.string.order_failed);
                            break;
                        case "5000":
                            ToastUtils.showToast(R.string.order_repeated);
                            break;
                        case "6001":
                            ToastUtils.showToast(R.string.order_canceled);
                            break;
                        case "6002":
                            ToastUtils.showToast(R.string.order_network_error);
                            break;
                        case "6004":
                            ToastUtils.showToast(R.string.order_status_unknown);
                            break;
                        case "8000":
                            ToastUtils.showToast(R.string.order_in_progress);
                            break;
                        default:
                            ToastUtils.showToast(R.string.order_failed_for_others);
                            break;
                    }
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });
    }


}
