/*
 * Holds typed references to the fragment_contact_add layout's three edit fields, title bar and add
 * text view. It creates them by inflating that layout or by binding to an existing view from it.
 * Overloads without a component argument fetch DataBindingUtil's default component. They then
 * forward to the deprecated overloads, which pass the layout id to the ViewDataBinding base. The
 * view fields are final, so they are fixed at construction.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public abstract class FragmentContactAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etFriendName;

  @NonNull
  public final AppCompatEditText etFriendPhone;

  @NonNull
  public final AppCompatEditText etMyName;

  @NonNull
  public final NormalToolbar titleBar;

  @NonNull
  public final AppCompatTextView tvAdd;

  /**
   * Stores the views that the subclass has already looked up and cast. The three edit fields share
   * one type, so swapping any two arguments would still compile but would wire the wrong field.
   */
  public FragmentContactAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText etFriendName, AppCompatEditText etFriendPhone, AppCompatEditText etMyName,
      NormalToolbar titleBar, AppCompatTextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFriendName = etFriendName;
    this.etFriendPhone = etFriendPhone;
    this.etMyName = etMyName;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static FragmentContactAddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactAddBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view stays unattached.
    return ViewDataBinding.<FragmentContactAddBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_contact_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return a detached view that the caller must add to a hierarchy.
    return ViewDataBinding.<FragmentContactAddBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_contact_add, null, false, component);
  }

  public static FragmentContactAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_contact_add layout.
    return (FragmentContactAddBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_contact_add);
  }
}
