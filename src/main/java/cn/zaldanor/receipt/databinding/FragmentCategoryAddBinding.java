/*
 * Exposes the five views of the add-category layout as public final fields, and builds the binding
 * either by inflating that layout or by binding to one already inflated. The constructor only
 * stores the views it is given. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default and forward to deprecated siblings that name the fragment_category_add
 * layout.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar, name field, chosen icon, clear button and icon list of fragment_category_add.
 */
public abstract class FragmentCategoryAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText et;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final NormalToolbar ntb;

  @NonNull
  public final RecyclerView rv;

  /**
   * Views arrive in alphabetical field order, not layout order; ivClear and ivIcon share a type,
   * so swapping them compiles and puts the clear button where the icon should be.
   */
  public FragmentCategoryAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText et, AppCompatImageView ivClear, AppCompatImageView ivIcon,
      NormalToolbar ntb, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.ntb = ntb;
    this.rv = rv;
  }

  @NonNull
  public static FragmentCategoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater's meaning: true adds the new layout under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryAddBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_category_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives the caller a detached view, which it must add
    // somewhere itself.
    return ViewDataBinding.<FragmentCategoryAddBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_category_add, null, false, component);
  }

  public static FragmentCategoryAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_category_add layout for the cast to hold.
    return (FragmentCategoryAddBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_category_add);
  }
}
