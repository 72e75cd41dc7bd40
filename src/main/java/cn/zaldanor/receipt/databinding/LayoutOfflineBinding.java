/*
 * Holds the offline layout's LinearLayout and reload TextView, each set once from the subclass
 * constructor. The root view itself is not one of these fields.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of layout_offline.xml that the screens use.
 */
public abstract class LayoutOfflineBinding extends ViewDataBinding {
  public final LinearLayout llError;

  public final TextView tvReload;

  public LayoutOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llError, TextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llError = llError;
    this.tvReload = tvReload;
  }
}
