/*
 * Holds typed references to the fragment_common_web layout's toolbar and container, and creates
 * them by inflating that layout or by binding to an existing view of it. Overloads without a
 * component fetch DataBindingUtil's default component. They then forward to the deprecated ones,
 * which pass the layout id to the ViewDataBinding base.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public abstract class FragmentCommonWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NormalToolbar ntb;

  /**
   * Only stores views that the subclass has already looked up and cast. No child binding is
   * registered, because the layout maps no include.
   */
  public FragmentCommonWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, NormalToolbar ntb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ntb = ntb;
  }

  @NonNull
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root, or whether root only lends
    // layout parameters.
    return ViewDataBinding.<FragmentCommonWebBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_common_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the returned view is detached and the caller must place it.
    return ViewDataBinding.<FragmentCommonWebBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_common_web, null, false, component);
  }

  public static FragmentCommonWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_common_web layout.
    return (FragmentCommonWebBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_common_web);
  }
}
