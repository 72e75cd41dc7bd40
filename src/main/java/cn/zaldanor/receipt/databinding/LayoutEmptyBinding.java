/*
 * Holds three views of the empty-state layout, a FrameLayout, a LinearLayout and a ProgressBar.
 * All three are set once from the subclass constructor, after ViewDataBinding receives the
 * component, root and local field count.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Views of layout_empty.xml that the screens use.
 */
public abstract class LayoutEmptyBinding extends ViewDataBinding {
  public final FrameLayout ll;

  public final LinearLayout llEmpty;

  public final ProgressBar pb;

  public LayoutEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout ll, LinearLayout llEmpty, ProgressBar pb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.llEmpty = llEmpty;
    this.pb = pb;
  }
}
