/*
 * Holds the two views of activity_details reached by id, ll and ntb, storing each after passing
 * the component, root and observable-field count up to ViewDataBinding.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Views of activity_details.xml that the screens use.
 */
public abstract class ActivityDetailsBinding extends ViewDataBinding {
  public final LinearLayout ll;

  public final NormalToolbar ntb;

  public ActivityDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ll, NormalToolbar ntb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.ntb = ntb;
  }
}
