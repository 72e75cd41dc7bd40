/*
 * Exposes the toolbar, recycler view, layout and add text of the project picker layout, plus the
 * static ways to get a binding for it. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those give the layout
 * id to inflateInternal or to the base bind, and the app's binder mapper chooses the concrete
 * subclass.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.common.widget.EmptySupportRecyclerView;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar, project list, its empty view and the add text of fragment_project_picker.
 */
public abstract class FragmentProjectPickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final NormalToolbar ntb;

  @NonNull
  public final EmptySupportRecyclerView rv;

  @NonNull
  public final AppCompatTextView tvAdd;

  /**
   * Views arrive in field-name order (ll, ntb, rv, tvAdd), so FragmentProjectPickerBindingImpl,
   * which holds them in slots 3, 1, 2 and 4, reorders its casts to match.
   */
  public FragmentProjectPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, NormalToolbar ntb, EmptySupportRecyclerView rv, AppCompatTextView tvAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.ntb = ntb;
    this.rv = rv;
    this.tvAdd = tvAdd;
  }

  @NonNull
  public static FragmentProjectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root is only used for layout
    // params and may then be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProjectPickerBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_project_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProjectPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProjectPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller attaches it.
    return ViewDataBinding.<FragmentProjectPickerBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_project_picker, null, false, component);
  }

  public static FragmentProjectPickerBinding bind(@NonNull View view) {
    // The default component may be null if the app set none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProjectPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_project_picker layout for the cast to hold.
    return (FragmentProjectPickerBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_project_picker);
  }
}
