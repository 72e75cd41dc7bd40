/*
 * Exposes sixteen views of the receipt layout as final fields, along with the static ways to get a
 * binding for it. The component-free overloads supply DataBindingUtil.getDefaultComponent() and
 * forward to the deprecated ones. Those hand the layout id to inflateInternal or to the base bind,
 * so callers get whichever concrete subclass the app's binder mapper makes for the layout. The
 * constructor is the only place the fields are set, and each view must already be found when it
 * runs.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NoCacheEditText;
import cn.zaldanor.receipt.common.widget.ReceiptOption;

/**
 * Holds the views of fragment_receipt: the photo, the option rows, the detail rows container and
 * its switch. There are no variables.
 */
public abstract class FragmentReceiptBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClip;

  @NonNull
  public final AppCompatImageView ivFull;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlMoney;

  @NonNull
  public final ReceiptOption roConsumeType;

  @NonNull
  public final ReceiptOption roDate;

  @NonNull
  public final ReceiptOption roMoney;

  @NonNull
  public final ReceiptOption roProject;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvCropTip;

  @NonNull
  public final TextView tvDetailSwitch;

  @NonNull
  public final AppCompatTextView tvEditTip;

  @NonNull
  public final NoCacheEditText tvRemark;

  @NonNull
  public final TextView tvType;

  /**
   * The sixteen views come in field-name order, from ivClip to tvType, so a subclass must cast its
   * slots in that order whatever slot numbers its layout gives them. A swapped pair of same-typed
   * views, such as two of the four ReceiptOption rows, would still compile but would bind to the
   * wrong fields.
   */
  public FragmentReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivClip, AppCompatImageView ivFull, AppCompatImageView ivPic,
      AppCompatImageView ivPreview, LinearLayout llContainer, RelativeLayout rlMoney,
      ReceiptOption roConsumeType, ReceiptOption roDate, ReceiptOption roMoney,
      ReceiptOption roProject, AppCompatTextView tvCategory, AppCompatTextView tvCropTip,
      TextView tvDetailSwitch, AppCompatTextView tvEditTip, NoCacheEditText tvRemark,
      TextView tvType) {
    // The local field count goes to the base class, which keeps one observer slot per observable
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClip = ivClip;
    this.ivFull = ivFull;
    this.ivPic = ivPic;
    this.ivPreview = ivPreview;
    this.llContainer = llContainer;
    this.rlMoney = rlMoney;
    this.roConsumeType = roConsumeType;
    this.roDate = roDate;
    this.roMoney = roMoney;
    this.roProject = roProject;
    this.tvCategory = tvCategory;
    this.tvCropTip = tvCropTip;
    this.tvDetailSwitch = tvDetailSwitch;
    this.tvEditTip = tvEditTip;
    this.tvRemark = tvRemark;
    this.tvType = tvType;
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root is only used for
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReceiptBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_receipt, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root view is returned detached, and the caller
    // adds it to a hierarchy.
    return ViewDataBinding.<FragmentReceiptBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_receipt, null, false, component);
  }

  public static FragmentReceiptBinding bind(@NonNull View view) {
    // The default component may be null when the app has set none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReceiptBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_receipt layout for the cast to hold.
    return (FragmentReceiptBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_receipt);
  }
}
