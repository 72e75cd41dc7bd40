/*
 * Gives typed access to the RecyclerView and toolbar of fragment_balance_detail and offers the
 * usual ways to get one. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and bind wraps an already-inflated root. Overloads without a
 * component fall back to DataBindingUtil's default component, and the overloads taking one are
 * deprecated.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar and the balance record list of fragment_balance_detail. There are no
 * variables.
 */
public abstract class FragmentBalanceDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final NormalToolbar titleBar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  public FragmentBalanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, NormalToolbar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.titleBar = titleBar;
  }

  @NonNull
  public static FragmentBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the global default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_balance_detail and returns its binding, cast to this type.
    return ViewDataBinding.<FragmentBalanceDetailBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_balance_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached and without a parent's layout params.
    return ViewDataBinding.<FragmentBalanceDetailBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_balance_detail, null, false, component);
  }

  public static FragmentBalanceDetailBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBalanceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_balance_detail layout for the cast to hold.
    return (FragmentBalanceDetailBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_balance_detail);
  }
}
