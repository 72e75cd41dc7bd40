/*
 * Holds typed references to the fragment_contact layout's title bar, contact list, empty-state
 * container and add-contact text. It creates them by inflating that layout or by binding to a view
 * already inflated from it. Overloads without a component argument fetch DataBindingUtil's default
 * component. They then forward to the deprecated overloads, which pass the layout id to the
 * ViewDataBinding base.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutContactEmpty;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final NormalToolbar titleBar;

  @NonNull
  public final AppCompatTextView tvAddContact;

  /**
   * Stores the views that the subclass has looked up and cast. The subclass must pass them in this
   * parameter order, which differs from the order in which they are mapped.
   */
  public FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutContactEmpty, RecyclerView rvContact, NormalToolbar titleBar,
      AppCompatTextView tvAddContact) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContactEmpty = layoutContactEmpty;
    this.rvContact = rvContact;
    this.titleBar = titleBar;
    this.tvAddContact = tvAddContact;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters, and the returned view is not
    // added to it.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent returns a detached view that the caller must place.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_contact, null, false, component);
  }

  public static FragmentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_contact layout.
    return (FragmentContactBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_contact);
  }
}
