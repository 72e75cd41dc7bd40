/*
 * Exposes four id'd views of the payment success layout and the static ways to obtain a binding
 * for it. The overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones. Those pass the layout id to inflateInternal or to the base bind,
 * and the concrete subclass comes from the app's binder mapper for that layout. The fields are
 * final and set once, by the constructor the subclass calls after it has found the views.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar, balance, auto-verify switch image and done button of
 * fragment_payment_success.
 */
public abstract class FragmentPaymentSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAutoVerify;

  @NonNull
  public final NormalToolbar titleBar;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvDone;

  /**
   * Views arrive in field-name order (ivAutoVerify, titleBar, tvBalance, tvDone), so a subclass
   * that holds them by slot must reorder its casts to match.
   */
  public FragmentPaymentSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAutoVerify, NormalToolbar titleBar, AppCompatTextView tvBalance,
      AppCompatTextView tvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAutoVerify = ivAutoVerify;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvDone = tvDone;
  }

  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only lends its layout
    // params and may then be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentSuccessBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_payment_success, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root keeps no parent layout params, and the caller must attach the
    // view.
    return ViewDataBinding.<FragmentPaymentSuccessBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_payment_success, null, false, component);
  }

  public static FragmentPaymentSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_payment_success layout for the cast to hold.
    return (FragmentPaymentSuccessBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_payment_success);
  }
}
