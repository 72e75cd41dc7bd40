/*
 * Exposes the mail-export layout's toolbar, to and cc address fields and send button. It creates
 * the binding by inflating fragment_export_by_mail or by binding a view built from it. The
 * constructor only stores the four views. Overloads without a component take DataBindingUtil's
 * default component and call deprecated versions that name the layout.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatMultiAutoCompleteTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar, the to and cc address fields and the send button of fragment_export_by_mail.
 */
public abstract class FragmentExportByMailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnSend;

  /**
   * Both address fields are MultiAutoCompleteTextViews, which complete more than one entry only
   * after a Tokenizer is set.
   */
  @NonNull
  public final AppCompatMultiAutoCompleteTextView etCcEmail;

  @NonNull
  public final AppCompatMultiAutoCompleteTextView etEmail;

  @NonNull
  public final NormalToolbar ntb;

  /**
   * Fields arrive alphabetically: btnSend, etCcEmail, etEmail, ntb. The two address fields share a
   * type, so swapping them compiles and exchanges the to and cc fields.
   */
  public FragmentExportByMailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSend, AppCompatMultiAutoCompleteTextView etCcEmail,
      AppCompatMultiAutoCompleteTextView etEmail, NormalToolbar ntb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.etCcEmail = etCcEmail;
    this.etEmail = etEmail;
    this.ntb = ntb;
  }

  @NonNull
  public static FragmentExportByMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep LayoutInflater's meaning: true adds the layout under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportByMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExportByMailBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_export_by_mail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExportByMailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportByMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns the view detached.
    return ViewDataBinding.<FragmentExportByMailBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_export_by_mail, null, false, component);
  }

  public static FragmentExportByMailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExportByMailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_export_by_mail layout for the cast to hold.
    return (FragmentExportByMailBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_export_by_mail);
  }
}
