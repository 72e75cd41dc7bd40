/*
 * Typed view holder for activity_batch_check. It exposes a toolbar, a LinearLayout, three
 * FrameLayouts (one named fragmentContainer), two AppCompatTextViews and two plain Views as final
 * fields. All static bind and inflate overloads reach the ViewDataBinding helpers with
 * R.layout.activity_batch_check. Those without a component argument pass DataBindingUtil's
 * default, and those that take one are deprecated.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

public abstract class ActivityBatchCheckBinding extends ViewDataBinding {
  public final FrameLayout fl1;
  public final FrameLayout fl2;
  public final FrameLayout fragmentContainer;
  public final LinearLayout ll;
  public final NormalToolbar ntb;
  public final AppCompatTextView tv1;
  public final AppCompatTextView tv2;
  public final View v1;
  public final View v2;

  /**
   * The nine views come in alphabetical field order, which differs from their id-slot order.
   * ActivityBatchCheckBindingImpl reorders them, so both lists must change together.
   */
  public ActivityBatchCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout fl1, FrameLayout fl2, FrameLayout fragmentContainer, LinearLayout ll
      , NormalToolbar ntb, AppCompatTextView tv1, AppCompatTextView tv2, View v1, View v2
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fragmentContainer = fragmentContainer;
    this.ll = ll;
    this.ntb = ntb;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Attaches to a view tree already inflated from activity_batch_check.
   */
  public static ActivityBatchCheckBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatchCheckBinding bind(View view, Object component) {
    return (ActivityBatchCheckBinding) bind(component, view, R.layout.activity_batch_check);
  }

  /**
   * root only lends layout params unless attachToRoot is true.
   */
  public static ActivityBatchCheckBinding inflate(LayoutInflater inflater
      , ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent; the caller attaches the root itself.
   */
  public static ActivityBatchCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBatchCheckBinding inflate(LayoutInflater inflater
      , Object component) {
    return (ActivityBatchCheckBinding) inflateInternal(inflater, R.layout.activity_batch_check, null, false, component);
  }

  @Deprecated
  public static ActivityBatchCheckBinding inflate(LayoutInflater inflater, ViewGroup root
      , boolean attachToRoot, Object component) {
    return (ActivityBatchCheckBinding) inflateInternal(inflater, R.layout.activity_batch_check, root, attachToRoot, component);
  }
}
