/*
 * Exposes the container and the two button rows of the export edit layout, and offers the static
 * ways to get a binding for it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. Those hand the layout id to
 * inflateInternal or to the base bind, and the app's binder mapper chooses which concrete subclass
 * comes back for that layout.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Holds the child screen container and the preview and export buttons of fragment_export_edit.
 */
public abstract class FragmentExportEditBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llPreview;

  public FragmentExportEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, LinearLayout llExport, LinearLayout llPreview) {
    // The base class keeps one observer slot per local field, so FragmentExportEditBindingImpl
    // passes 0 because it binds nothing observable.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.llExport = llExport;
    this.llPreview = llPreview;
  }

  @NonNull
  public static FragmentExportEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExportEditBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_export_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExportEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExportEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params and the caller must add it
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentExportEditBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_export_edit, null, false, component);
  }

  public static FragmentExportEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExportEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_export_edit layout for the cast to hold.
    return (FragmentExportEditBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_export_edit);
  }
}
