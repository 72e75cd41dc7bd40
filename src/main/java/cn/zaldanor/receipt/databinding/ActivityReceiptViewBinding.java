/*
 * Declares the receipt-view screen's binding: six final view fields that a subclass fills, and
 * static factories that inflate its layout or bind an existing view. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with one layout id. When no component is given, it
 * defaults to DataBindingUtil.getDefaultComponent().
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public abstract class ActivityReceiptViewBinding extends ViewDataBinding {
  public final LinearLayout ll;

  public final RelativeLayout llSave;

  public final NormalToolbar ntb;

  public final TextView tvProgress;

  public final TextView tvTips;

  public final ViewPager vp;

  /**
   * The subclass passes the views already cast; this constructor only stores them once the base
   * class is set up.
   */
  public ActivityReceiptViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, RelativeLayout llSave, NormalToolbar ntb, TextView tvProgress,
      TextView tvTips, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.llSave = llSave;
    this.ntb = ntb;
    this.tvProgress = tvProgress;
    this.tvTips = tvTips;
    this.vp = vp;
  }

  public static ActivityReceiptViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityReceiptViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiptViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (ActivityReceiptViewBinding) ViewDataBinding.inflateInternal(inflater, 2131427368, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityReceiptViewBinding inflate(LayoutInflater inflater, Object component) {
    return (ActivityReceiptViewBinding) ViewDataBinding.inflateInternal(inflater, 2131427368, null, false, component);
  }

  public static ActivityReceiptViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiptViewBinding bind(View view, Object component) {
    // Binds an already-inflated view; the cast to this type assumes the view belongs to this
    // layout.
    return (ActivityReceiptViewBinding)bind(component, view, 2131427368);
  }
}
