/*
 * Exposes the change-email layout's toolbar and e-mail field to its fragment, and creates the
 * binding by inflating fragment_change_email or by binding to a view inflated from it. Overloads
 * without a component argument look up DataBindingUtil's default component and forward to their
 * deprecated counterparts.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar and the e-mail field of fragment_change_email.
 */
public abstract class FragmentChangeEmailBinding extends ViewDataBinding {
  /**
   * Typed as a MultiAutoCompleteTextView, which needs a Tokenizer set before it completes more
   * than one entry.
   */
  @NonNull
  public final AppCompatMultiAutoCompleteTextView etEmail;

  @NonNull
  public final NormalToolbar ntb;

  /**
   * The two views come in alphabetical order, etEmail then ntb; their types differ, so swapping
   * them fails to compile.
   */
  public FragmentChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatMultiAutoCompleteTextView etEmail, NormalToolbar ntb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.ntb = ntb;
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater's meaning: true adds the new layout under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangeEmailBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_change_email, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is returned detached, and the caller attaches it.
    return ViewDataBinding.<FragmentChangeEmailBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_change_email, null, false, component);
  }

  public static FragmentChangeEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_change_email layout for the cast to hold.
    return (FragmentChangeEmailBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_change_email);
  }
}
