/*
 * Holds the views of the photo sample showcase layout: one ImageView, ivCloseIntro, and seven
 * LinearLayouts, llCzc through llZzs in alphabetical order. A subclass passes them in that exact
 * order after the component, root and local field count go to ViewDataBinding. Because the seven
 * layouts share a type, a swapped argument compiles and runs but binds the wrong view.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Views of layout_showcase_photo_sample.xml that the screens use.
 */
public abstract class LayoutShowcasePhotoSampleBinding extends ViewDataBinding {
  public final ImageView ivCloseIntro;

  public final LinearLayout llCzc;

  public final LinearLayout llDe;

  public final LinearLayout llDp;

  public final LinearLayout llFjp;

  public final LinearLayout llHc;

  public final LinearLayout llQcp;

  public final LinearLayout llZzs;

  public LayoutShowcasePhotoSampleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCloseIntro, LinearLayout llCzc, LinearLayout llDe, LinearLayout llDp, LinearLayout llFjp, LinearLayout llHc, LinearLayout llQcp, LinearLayout llZzs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCloseIntro = ivCloseIntro;
    this.llCzc = llCzc;
    this.llDe = llDe;
    this.llDp = llDp;
    this.llFjp = llFjp;
    this.llHc = llHc;
    this.llQcp = llQcp;
    this.llZzs = llZzs;
  }
}
