/*
 * Holds the container screen's one FrameLayout, fragmentContainer, which the constructor sets
 * once.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Views of activity_container.xml that the screens use.
 */
public abstract class ActivityContainerBinding extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public ActivityContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}
