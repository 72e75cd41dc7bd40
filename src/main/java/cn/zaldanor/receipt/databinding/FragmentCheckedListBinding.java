/*
 * Holds typed references to the views of the fragment_checked_list layout, and creates them either
 * by inflating that layout or by binding to a view already inflated from it. Each inflate and bind
 * overload without a component argument fetches DataBindingUtil's default component. It then
 * forwards to the matching deprecated overload, which hands the layout id to the ViewDataBinding
 * base. The included empty-state layout is exposed as its own LayoutEmptyBinding and is registered
 * as a child of this binding.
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

public abstract class FragmentCheckedListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutEmptyBinding empty;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  /**
   * The subclass has already looked up and cast these views, and this constructor only stores
   * them. The subclass call must therefore pass them in exactly this parameter order.
   */
  public FragmentCheckedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutEmptyBinding empty, RecyclerView rv, AppCompatTextView tv1, AppCompatTextView tv2,
      AppCompatTextView tv3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    // Registers the included binding as a child of this one. It reads this.empty, so it must come
    // after that field is assigned.
    setContainedBinding(this.empty);
    this.rv = rv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  public static FragmentCheckedListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckedListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the returned view is left
    // unattached.
    return ViewDataBinding.<FragmentCheckedListBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_checked_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCheckedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view that the caller must add to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentCheckedListBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_checked_list, null, false, component);
  }

  public static FragmentCheckedListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCheckedListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_checked_list layout.
    return (FragmentCheckedListBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_checked_list);
  }
}
