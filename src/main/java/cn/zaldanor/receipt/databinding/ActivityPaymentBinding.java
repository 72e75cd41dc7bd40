/*
 * Declares the payment screen's binding: four view fields that a subclass constructor fills once,
 * plus static factories that either inflate the layout or bind an existing view. Every factory
 * ends in ViewDataBinding.inflateInternal or bind with the same layout id. The overloads without a
 * component argument take it from DataBindingUtil.getDefaultComponent().
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public abstract class ActivityPaymentBinding extends ViewDataBinding {
  public final RecyclerView rv;

  public final NormalToolbar titleBar;

  public final AppCompatTextView tvBalance;

  public final AppCompatTextView tvConfirmPay;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the views are kept in final fields and
   * never reassigned.
   */
  public ActivityPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, NormalToolbar titleBar, AppCompatTextView tvBalance,
      AppCompatTextView tvConfirmPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleBar = titleBar;
    this.tvBalance = tvBalance;
    this.tvConfirmPay = tvConfirmPay;
  }

  public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent given, the layout is inflated detached: the deprecated overload it calls passes
   * null and false.
   */
  public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityPaymentBinding) ViewDataBinding.inflateInternal(inflater, 2131427367, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityPaymentBinding inflate(LayoutInflater inflater, Object component) {
    return (ActivityPaymentBinding) ViewDataBinding.inflateInternal(inflater, 2131427367, null, false, component);
  }

  public static ActivityPaymentBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPaymentBinding bind(View view, Object component) {
    // Binds a view that is already inflated; the cast assumes the view comes from this same
    // layout.
    return (ActivityPaymentBinding)bind(component, view, 2131427367);
  }
}
