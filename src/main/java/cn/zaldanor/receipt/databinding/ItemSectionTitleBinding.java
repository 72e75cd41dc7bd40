/*
 * Holds the two text views of a section title row, handed in by a subclass constructor after it
 * passes the component, root and local field count up to ViewDataBinding.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Views of item_section_title.xml that the screens use.
 */
public abstract class ItemSectionTitleBinding extends ViewDataBinding {
  public final TextView tvDate;

  public final TextView tvExpand;

  public ItemSectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDate, TextView tvExpand) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvExpand = tvExpand;
  }
}
