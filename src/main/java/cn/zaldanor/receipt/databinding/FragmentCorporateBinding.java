/*
 * Holds fourteen views of the corporate layout in two groups. Ten company form views are passed in
 * by the constructor. Four web page views, llError, pb, tvReload and wv, are found by id under the
 * root in the same constructor. Inflate overloads create the fragment_corporate layout and bind
 * attaches to one already inflated. Overloads lacking a component take DataBindingUtil's default
 * and forward to deprecated versions.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Holds the views of fragment_corporate. FragmentCorporateBindingImpl passes in the company form
 * views; CorporateFragment shows the web page, whose views are found here by id.
 */
public abstract class FragmentCorporateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout companyAddress;

  @NonNull
  public final EditText corporateName;

  @NonNull
  public final EditText dutyParagraph;

  @NonNull
  public final LinearLayout layoutList;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final NormalToolbar ntb;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvDepositBank;

  /**
   * tvGroup and tvGroup2 are EditTexts despite the tv prefix.
   */
  @NonNull
  public final EditText tvGroup;

  @NonNull
  public final EditText tvGroup2;

  @NonNull
  public final TextView tvRecognition;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvStateTip;

  @NonNull
  public final WebView wv;

  /**
   * Parameters are not in field order: four EditTexts come first, then companyAddress, ntb,
   * layoutList and three TextViews. Swaps within the EditText run, within tvStateTip,
   * tvRecognition and tvDepositBank, or between companyAddress and layoutList all compile
   * unnoticed.
   */
  public FragmentCorporateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText corporateName, EditText dutyParagraph, EditText tvGroup, EditText tvGroup2,
      LinearLayout companyAddress, NormalToolbar ntb, LinearLayout layoutList, TextView tvStateTip,
      TextView tvRecognition, TextView tvDepositBank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.corporateName = corporateName;
    this.dutyParagraph = dutyParagraph;
    this.tvGroup = tvGroup;
    this.tvGroup2 = tvGroup2;
    this.companyAddress = companyAddress;
    this.ntb = ntb;
    this.layoutList = layoutList;
    this.tvStateTip = tvStateTip;
    this.tvRecognition = tvRecognition;
    this.tvDepositBank = tvDepositBank;
    // The Impl does not map the web page views, so they are looked up under the root.
    this.llError = _root.findViewById(cn.zaldanor.receipt.R.id.ll_error);
    // Like the line above, each lookup searches the root and its descendants and returns null when
    // none has that id; the field then holds null.
    this.pb = _root.findViewById(cn.zaldanor.receipt.R.id.pb);
    this.tvReload = _root.findViewById(cn.zaldanor.receipt.R.id.tv_reload);
    this.wv = _root.findViewById(cn.zaldanor.receipt.R.id.wv);
  }

  @NonNull
  public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot keep LayoutInflater's meaning: true adds the new layout under root.
    return ViewDataBinding.<FragmentCorporateBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_corporate, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns the view detached; the constructor's lookups still
    // search only this new view tree.
    return ViewDataBinding.<FragmentCorporateBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.fragment_corporate, null, false, component);
  }

  public static FragmentCorporateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCorporateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_corporate layout for the cast to hold.
    return (FragmentCorporateBinding)bind(component, view, cn.zaldanor.receipt.R.layout.fragment_corporate);
  }
}
