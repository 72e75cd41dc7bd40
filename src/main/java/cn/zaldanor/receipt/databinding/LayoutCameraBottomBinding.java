/*
 * Holds seven views of the camera's bottom bar: a CircleImageView, an ImageView and five text
 * views. A subclass passes them in a fixed order after handing the component, root and local field
 * count to ViewDataBinding. Each field is final, so the set of views cannot change once the
 * binding exists.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.CircleImageView;

/**
 * Views of layout_camera_bottom.xml that the screens use.
 */
public abstract class LayoutCameraBottomBinding extends ViewDataBinding {
  public final CircleImageView civShot;

  public final ImageView ivWirte;

  public final TextView tvAlbum;

  public final TextView tvDone;

  public final TextView tvHint;

  public final TextView tvMultiple;

  public final TextView tvSingle;

  public LayoutCameraBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView civShot, ImageView ivWirte, TextView tvAlbum, TextView tvDone, TextView tvHint, TextView tvMultiple, TextView tvSingle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civShot = civShot;
    this.ivWirte = ivWirte;
    this.tvAlbum = tvAlbum;
    this.tvDone = tvDone;
    this.tvHint = tvHint;
    this.tvMultiple = tvMultiple;
    this.tvSingle = tvSingle;
  }
}
