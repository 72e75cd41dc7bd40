/*
 * Wraps a layout that exposes no child views, so the subclass constructor only passes the
 * component, root and local field count to ViewDataBinding.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Views of layout_showcase_photo_multiple.xml: the root only.
 */
public abstract class LayoutShowcasePhotoMultipleBinding extends ViewDataBinding {
  public LayoutShowcasePhotoMultipleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
