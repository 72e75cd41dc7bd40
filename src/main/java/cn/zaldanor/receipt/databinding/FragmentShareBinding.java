/*
 * Gives typed access to the views of the fragment_share layout: an AppCompatImageView, a bottom
 * LinearLayout and four more LinearLayouts. Callers get an instance either by inflating that
 * layout through the static inflate methods or by wrapping an existing tree with bind. The
 * overloads without a component argument fetch the default one from DataBindingUtil and forward to
 * those that take it.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the return button and the share channel buttons of fragment_share. There are no variables.
 */
public abstract class FragmentShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AppCompatImageView ivReturn;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final LinearLayout llDingding;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * Keeps the six views as final fields in argument order. The first three arguments pass straight
   * to ViewDataBinding.
   */
  public FragmentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottom, AppCompatImageView ivReturn, LinearLayout llCircle,
      LinearLayout llDingding, LinearLayout llQq, LinearLayout llWechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.ivReturn = ivReturn;
    this.llCircle = llCircle;
    this.llDingding = llDingding;
    this.llQq = llQq;
    this.llWechat = llWechat;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_share using root for layout params, and adds the tree to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_share, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the result is detached, so the caller has to attach the
    // returned tree itself.
    return ViewDataBinding.<FragmentShareBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_share, null, false, component);
  }

  public static FragmentShareBinding bind(@NonNull View view) {
    // Resolves the default component before delegating. The cast in the two-argument bind fails
    // unless the view belongs to this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_share layout for the cast to hold.
    return (FragmentShareBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_share);
  }
}
