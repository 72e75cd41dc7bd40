/*
 * Exposes the change-phone layout's toolbar, phone and code fields, code request text and confirm
 * button. It creates the binding by inflating fragment_change_phone or by binding a view already
 * built from it. The constructor stores the five views. Each overload lacking a component fills in
 * DataBindingUtil's default component and defers to its deprecated twin, which names the layout
 * id.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar, the phone and verify code fields, the get-code text and the confirm button of
 * fragment_change_phone.
 */
public abstract class FragmentChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerifyCode;

  @NonNull
  public final NormalToolbar ntb;

  @NonNull
  public final TextView tvGetVerifyCode;

  /**
   * Order is alphabetical by field, from btnConfirm through tvGetVerifyCode; etPhone and
   * etVerifyCode are both AppCompatEditText, so swapping them compiles and silently exchanges the
   * two fields.
   */
  public FragmentChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, AppCompatEditText etPhone, AppCompatEditText etVerifyCode,
      NormalToolbar ntb, TextView tvGetVerifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etPhone = etPhone;
    this.etVerifyCode = etVerifyCode;
    this.ntb = ntb;
    this.tvGetVerifyCode = tvGetVerifyCode;
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater's meaning: true adds the layout under root, false
    // only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePhoneBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_change_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns the view detached.
    return ViewDataBinding.<FragmentChangePhoneBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_change_phone, null, false, component);
  }

  public static FragmentChangePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_change_phone layout for the cast to hold.
    return (FragmentChangePhoneBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_change_phone);
  }
}
