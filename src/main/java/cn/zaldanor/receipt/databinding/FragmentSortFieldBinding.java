/*
 * Gives typed access to the views of the fragment_sort_field layout: a NormalToolbar and two
 * AccountMenuItem rows, amiDate and amiShotDate. Instances come from the static inflate methods,
 * which build the tree from that layout, or from bind, which wraps a tree that already exists.
 * Overloads without a component argument use the default one from DataBindingUtil.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.widget.AccountMenuItem;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar and the two sort choices of fragment_sort_field. There are no variables.
 */
public abstract class FragmentSortFieldBinding extends ViewDataBinding {
  @NonNull
  public final AccountMenuItem amiDate;

  @NonNull
  public final AccountMenuItem amiShotDate;

  @NonNull
  public final NormalToolbar ntb;

  /**
   * Keeps the three views as final fields. The first three arguments go to ViewDataBinding
   * unchanged.
   */
  public FragmentSortFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountMenuItem amiDate, AccountMenuItem amiShotDate, NormalToolbar ntb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amiDate = amiDate;
    this.amiShotDate = amiShotDate;
    this.ntb = ntb;
  }

  @NonNull
  public static FragmentSortFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSortFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_sort_field with root as the parent for layout params. The tree is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FragmentSortFieldBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_sort_field, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSortFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSortFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned tree itself.
    return ViewDataBinding.<FragmentSortFieldBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_sort_field, null, false, component);
  }

  public static FragmentSortFieldBinding bind(@NonNull View view) {
    // Looks up the default component and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSortFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_sort_field layout for the cast to hold.
    return (FragmentSortFieldBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_sort_field);
  }
}
