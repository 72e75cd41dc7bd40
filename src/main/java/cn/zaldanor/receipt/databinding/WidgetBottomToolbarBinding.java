/*
 * Exposes fourteen views of the bottom toolbar as final fields, each assigned once in the
 * constructor. They are the CircleImageView civCenter, the LinearLayout ll, and an ImageView, a
 * LinearLayout and a TextView for each of items 1, 2, 4 and 5. The parameters are grouped by type
 * rather than by item, so an implementation must pass them in exactly that order. Swapping two
 * parameters of the same type still compiles but wires the wrong view.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.CircleImageView;

/**
 * Views of widget_bottom_toolbar.xml that the screens use.
 */
public abstract class WidgetBottomToolbarBinding extends ViewDataBinding {
  public final CircleImageView civCenter;

  public final ImageView iv1;

  public final ImageView iv2;

  public final ImageView iv4;

  public final ImageView iv5;

  public final LinearLayout ll;

  public final LinearLayout llItem1;

  public final LinearLayout llItem2;

  public final LinearLayout llItem4;

  public final LinearLayout llItem5;

  public final TextView tv1;

  public final TextView tv2;

  public final TextView tv4;

  public final TextView tv5;

  public WidgetBottomToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView civCenter, ImageView iv1, ImageView iv2, ImageView iv4, ImageView iv5, LinearLayout ll, LinearLayout llItem1, LinearLayout llItem2, LinearLayout llItem4, LinearLayout llItem5, TextView tv1, TextView tv2, TextView tv4, TextView tv5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civCenter = civCenter;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.ll = ll;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem4 = llItem4;
    this.llItem5 = llItem5;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }
}
