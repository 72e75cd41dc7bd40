/*
 * Shows the result screen after a payment by mirroring a balance and an auto-verify flag from
 * PaymentSuccessViewModel into the bound views. initViews gets the view model, wires the listeners
 * and subscribes the observers before seeding the flag, so the first setValue already reaches the
 * icon observer. The flag is read from PersistData under "__auto_verify" with false as the
 * default. The icon toggles it in memory only, and it is written back only when the done button is
 * pressed; the back button closes the activity without saving it.
 */
package cn.zaldanor.receipt.view.payment;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.fragment.CommonFragment;
import cn.zaldanor.receipt.databinding.FragmentPaymentSuccessBinding;
import cn.zaldanor.receipt.viewmodel.PaymentSuccessViewModel;

import com.zaldanor.commons.storage.PersistData;
import com.zaldanor.commons.utils.NoDoubleClickListener;

public class PaymentSuccessFragment extends CommonFragment<FragmentPaymentSuccessBinding> {

    public PaymentSuccessViewModel viewModel;

    public static PaymentSuccessFragment newInstance() {
        PaymentSuccessFragment fragment = new PaymentSuccessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_payment_success;
    }

    public final void observeViewModel() {
        // A null balance is ignored, so the previous text stays on screen.
        viewModel.getLevelData().observe(this, it -> {
            Integer balance = it;
            if (balance == null) {
                return;
            }
            getBinding().tvBalance.setText(String.valueOf(balance.intValue()));
        });

        viewModel.getAutoVerify().observe(this, it -> {
            Boolean autoVerify = it;
            if (autoVerify == null) {
                return;
            }
            getBinding().ivAutoVerify.setImageResource(autoVerify ? R.drawable.ic_auto_verify_on : R.drawable.ic_auto_verify_off);
        });

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(PaymentSuccessViewModel.class);
        setupListeners();
        observeViewModel();

        initAutoVerify();
    }

    public final void setupListeners() {
        getBinding().titleBar.setOnBackClickListener(v -> getActivity().finish());

        getBinding().tvDone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PersistData.putBoolean("__auto_verify", viewModel.getAutoVerify().getValue());
                getActivity().finish();
            }
        });

        // Only the in-memory value flips here; the observer swaps the icon.
        getBinding().ivAutoVerify.setOnClickListener(v -> {
            Boolean autoVerify = viewModel.getAutoVerify().getValue();
            viewModel.getAutoVerify().setValue(!autoVerify);
        });
    }

    public final void initAutoVerify() {
        // Verification is started first, and the stored flag is applied right after, whatever that
        // call does.
        viewModel.verifyPayment();

        boolean autoVerify = PersistData.getBoolean("__auto_verify", false);
        viewModel.getAutoVerify().setValue(autoVerify);
    }
}
