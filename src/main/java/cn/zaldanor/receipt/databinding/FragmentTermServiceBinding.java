/*
 * Gives typed access to the two views of the fragment_term_service layout, a WebView and a
 * ProgressBar, held together in one object. The static inflate methods build that layout and
 * return it wrapped, while bind wraps a tree inflated elsewhere. Each overload that takes no
 * component gets the default one from DataBindingUtil and forwards to its counterpart.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Holds the web view and its progress bar of fragment_term_service. There are no variables.
 */
public abstract class FragmentTermServiceBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final WebView wv;

  /**
   * Stores pb and wv as final fields. The first three arguments pass to ViewDataBinding unchanged.
   */
  public FragmentTermServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pb, WebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pb = pb;
    this.wv = wv;
  }

  @NonNull
  public static FragmentTermServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_term_service against root. The tree is added to root only if attachToRoot
    // is true.
    return ViewDataBinding.<FragmentTermServiceBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_term_service, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the tree comes back detached and must be added by the caller.
    return ViewDataBinding.<FragmentTermServiceBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_term_service, null, false, component);
  }

  public static FragmentTermServiceBinding bind(@NonNull View view) {
    // Forwards with the default component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_term_service layout for the cast to hold.
    return (FragmentTermServiceBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_term_service);
  }
}
