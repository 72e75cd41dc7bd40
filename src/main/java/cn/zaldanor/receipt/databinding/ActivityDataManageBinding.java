/*
 * Holds the six views of activity_data_manage that callers reach by id. The constructor only
 * forwards the component, root and observable-field count to ViewDataBinding and stores each view.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of activity_data_manage.xml that the screens use.
 */
public abstract class ActivityDataManageBinding extends ViewDataBinding {
  public final Button btConfirm;

  public final ImageView ivCheck;

  public final LinearLayout llCancelled;

  public final LinearLayout llMain;

  public final Toolbar tb;

  public final TextView tvAgreement;

  /**
   * Views arrive in the order the subclass casts them from the bindings array, slots 1 to 6;
   * reordering the parameters here breaks that match.
   */
  public ActivityDataManageBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btConfirm, ImageView ivCheck, LinearLayout llCancelled, LinearLayout llMain, Toolbar tb, TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btConfirm = btConfirm;
    this.ivCheck = ivCheck;
    this.llCancelled = llCancelled;
    this.llMain = llMain;
    this.tb = tb;
    this.tvAgreement = tvAgreement;
  }
}
