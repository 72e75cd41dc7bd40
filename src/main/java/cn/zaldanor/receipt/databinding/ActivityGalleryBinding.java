/*
 * Holds the five views of activity_gallery that the screens use. Among them is the PullBackLayout
 * pbl, which the subclass fills from the root slot rather than from an id lookup. The constructor
 * forwards the component, root and field count and stores each view.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ooo.oxo.library.widget.PullBackLayout;

/**
 * Views of activity_gallery.xml that the screens use.
 */
public abstract class ActivityGalleryBinding extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  public final PullBackLayout pbl;

  public final TextView reshot;

  public final TextView tvDate;

  public final TextView tvMoney;

  public ActivityGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer, PullBackLayout pbl, TextView reshot, TextView tvDate, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.pbl = pbl;
    this.reshot = reshot;
    this.tvDate = tvDate;
    this.tvMoney = tvMoney;
  }
}
