/*
 * Holds the create screen's views as final fields, among them a ViewPager and the binding of an
 * included project layout. The constructor stores each one once and registers the included binding
 * as contained in this one.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

/**
 * Views of activity_create.xml that the screens use.
 */
public abstract class ActivityCreateBinding extends ViewDataBinding {
  /**
   * A binding of its own, not a view, so its views are reached through it.
   */
  public final LayoutShowcaseDetailProjectBinding lProject;

  public final LinearLayout ll;

  public final RelativeLayout llSave;

  public final NormalToolbar ntb;

  public final TextView tvProgress;

  public final TextView tvTips;

  public final ViewPager vp;

  public ActivityCreateBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutShowcaseDetailProjectBinding lProject, LinearLayout ll, RelativeLayout llSave, NormalToolbar ntb, TextView tvProgress, TextView tvTips, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lProject = lProject;
    // Registers lProject as contained in this binding, so it is bound together with this one.
    setContainedBinding(this.lProject);
    this.ll = ll;
    this.llSave = llSave;
    this.ntb = ntb;
    this.tvProgress = tvProgress;
    this.tvTips = tvTips;
    this.vp = vp;
  }
}
