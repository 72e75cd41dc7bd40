/*
 * Gives callers a typed binding for a layout that exposes no view fields; the constructor only
 * passes its three arguments on to ViewDataBinding.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of layout_showcase_photo_switch.xml: the root only.
 */
public abstract class LayoutShowcasePhotoSwitchBinding extends ViewDataBinding {
  public LayoutShowcasePhotoSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
