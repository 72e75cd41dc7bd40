/*
 * Exposes six views of the normal toolbar as final fields, set once by the constructor. ivBack and
 * ivSetting are AppCompatImageView, tvRight and tvTitle are AppCompatTextView, and rl is the root.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Views of widget_normal_toolbar.xml, in the parameter order that WidgetNormalToolbarBindingImpl
 * passes them. The root RelativeLayout is the field rl.
 */
public abstract class WidgetNormalToolbarBinding extends ViewDataBinding {
  public final AppCompatImageView ivBack;

  public final AppCompatImageView ivSetting;

  public final RelativeLayout rl;

  public final AppCompatTextView tvRight;

  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so callers get no subclass methods on it without a cast.
   */
  public final View vLine;

  /**
   * The superclass call must come first, and because the six fields are final, this is the only
   * place they can be assigned.
   */
  public WidgetNormalToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivBack, AppCompatImageView ivSetting, RelativeLayout rl, AppCompatTextView tvRight, AppCompatTextView tvTitle, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.rl = rl;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }
}
