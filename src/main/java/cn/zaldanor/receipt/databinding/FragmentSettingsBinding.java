/*
 * Gives typed access to the views of the fragment_settings layout: four AccountMenuItem rows, two
 * RelativeLayouts, a NormalToolbar and two SwitchCompat views. The static inflate methods build
 * the view tree from that layout, and the bind methods wrap a tree that already exists. Each path
 * returns an object of this type whose final fields hold those views. Overloads that take no
 * component argument get the default component from DataBindingUtil and forward to the overload
 * that takes one.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.common.widget.AccountMenuItem;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the toolbar, menu rows and switches of fragment_settings. There are no variables.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AccountMenuItem amiAgreement;

  @NonNull
  public final AccountMenuItem amiCache;

  @NonNull
  public final AccountMenuItem amiEmail;

  @NonNull
  public final AccountMenuItem amiSort;

  @NonNull
  public final RelativeLayout llLogout;

  @NonNull
  public final RelativeLayout llVersion;

  @NonNull
  public final NormalToolbar ntb;

  @NonNull
  public final SwitchCompat sc;

  @NonNull
  public final SwitchCompat scNotice;

  /**
   * Stores each view as a final field. The caller must pass the views in this order, and the first
   * three arguments go to ViewDataBinding unchanged.
   */
  public FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccountMenuItem amiAgreement, AccountMenuItem amiCache, AccountMenuItem amiEmail,
      AccountMenuItem amiSort, RelativeLayout llLogout, RelativeLayout llVersion, NormalToolbar ntb,
      SwitchCompat sc, SwitchCompat scNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amiAgreement = amiAgreement;
    this.amiCache = amiCache;
    this.amiEmail = amiEmail;
    this.amiSort = amiSort;
    this.llLogout = llLogout;
    this.llVersion = llVersion;
    this.ntb = ntb;
    this.sc = sc;
    this.scNotice = scNotice;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_settings with root as the parent used for layout params. The tree is added
    // to root only when attachToRoot is true. The returned binding holds the views of the new tree
    // either way.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree comes back detached and the caller must add it
    // to a view hierarchy.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    // Gets the default component from DataBindingUtil and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_settings layout for the cast to hold.
    return (FragmentSettingsBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_settings);
  }
}
