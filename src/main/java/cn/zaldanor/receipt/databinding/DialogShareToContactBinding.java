/*
 * Holds the memo EditText and the cancel, send and title TextViews of dialog_share_to_contact.
 * Each is stored after the component, root and observable-field count go up to ViewDataBinding, in
 * the order the subclass reads slots 1 to 4.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Views of dialog_share_to_contact.xml that the screens use.
 */
public abstract class DialogShareToContactBinding extends ViewDataBinding {
  public final EditText etMemo;

  public final TextView tvCancel;

  public final TextView tvSend;

  public final TextView tvTitle;

  public DialogShareToContactBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etMemo, TextView tvCancel, TextView tvSend, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMemo = etMemo;
    this.tvCancel = tvCancel;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }
}
