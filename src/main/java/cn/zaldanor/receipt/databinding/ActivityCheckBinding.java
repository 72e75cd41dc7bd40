/*
 * Holds the check screen's views as final fields: the toolbar, the result image, three
 * LinearLayouts and two TextViews. A subclass finds the views by id and passes them to the
 * constructor, which stores each one once, so the fields never change afterwards.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Views of activity_check.xml that the screens use.
 */
public abstract class ActivityCheckBinding extends ViewDataBinding {
  public final ImageView ivResult;

  public final LinearLayout ll;

  public final LinearLayout llRecheck;

  public final LinearLayout llRight;

  /**
   * The screen's NormalToolbar; its title and right action are set through NormalToolbar's
   * methods.
   */
  public final NormalToolbar ntb;

  public final TextView tvDate;

  public final TextView tvTips;

  /**
   * Each view arrives in the same order as the fields, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ActivityCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivResult, LinearLayout ll, LinearLayout llRecheck, LinearLayout llRight, NormalToolbar ntb, TextView tvDate, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivResult = ivResult;
    this.ll = ll;
    this.llRecheck = llRecheck;
    this.llRight = llRight;
    this.ntb = ntb;
    this.tvDate = tvDate;
    this.tvTips = tvTips;
  }
}
