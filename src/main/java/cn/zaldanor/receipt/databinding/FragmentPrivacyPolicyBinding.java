/*
 * Exposes the eight views of the privacy policy layout, from the toolbar and web view to the
 * agree, disagree and remove-user texts, along with the static ways to get a binding for the
 * layout. The component-free overloads supply DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones. Those pass the layout id to inflateInternal or to the base bind. Which
 * concrete subclass is returned depends on the app's binder mapper for that layout.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.FixedWebView;

/**
 * Holds the views of fragment_privacy_policy, which both policy screens use. The root LinearLayout
 * is itself the field llContainer.
 */
public abstract class FragmentPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView removeUser;

  @NonNull
  public final Toolbar tb;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final FixedWebView wv;

  /**
   * Views come in field-name order, so ll is first and llContainer second, even though
   * FragmentPrivacyPolicyBindingImpl finds them in slots 4 and 0.
   */
  public FragmentPrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ll, LinearLayout llContainer, TextView removeUser, Toolbar tb, TextView tvAgree,
      TextView tvDisagree, TextView tvTips, FixedWebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.llContainer = llContainer;
    this.removeUser = removeUser;
    this.tb = tb;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvTips = tvTips;
    this.wv = wv;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only lends its
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view returned has no parent, so the caller attaches it itself.
    return ViewDataBinding.<FragmentPrivacyPolicyBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_privacy_policy, null, false, component);
  }

  public static FragmentPrivacyPolicyBinding bind(@NonNull View view) {
    // The default component may be null if the app set none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_privacy_policy layout for the cast to hold.
    return (FragmentPrivacyPolicyBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_privacy_policy);
  }
}
