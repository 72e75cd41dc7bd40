/*
 * Typed view holder for the activity_auth layout, exposing the checkbox and four text views as
 * final fields set once by the constructor. Every static bind and inflate overload ends in the
 * ViewDataBinding helpers with R.layout.activity_auth. Each uses the default DataBindingComponent
 * unless one is supplied.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.zaldanor.receipt.R;

public abstract class ActivityAuthBinding extends ViewDataBinding {
  public final CheckBox cb;
  public final TextView tvAgree;
  public final TextView tvCbtext;
  public final TextView tvNoagree;
  public final TextView tvProtocol;

  /**
   * Views are passed in the order the fields are declared, and ActivityAuthBindingImpl supplies
   * them from its id-slot array.
   */
  public ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CheckBox cb, TextView tvAgree, TextView tvCbtext, TextView tvNoagree, TextView tvProtocol
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cb = cb;
    this.tvAgree = tvAgree;
    this.tvCbtext = tvCbtext;
    this.tvNoagree = tvNoagree;
    this.tvProtocol = tvProtocol;
  }

  /**
   * For a view tree already inflated from activity_auth.
   */
  public static ActivityAuthBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBinding bind(View view, Object component) {
    return (ActivityAuthBinding) bind(component, view, R.layout.activity_auth);
  }

  /**
   * With attachToRoot false, the result is not added to root, though root still supplies the
   * layout params.
   */
  public static ActivityAuthBinding inflate(LayoutInflater inflater
      , ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attaching.
   */
  public static ActivityAuthBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthBinding inflate(LayoutInflater inflater
      , Object component) {
    return (ActivityAuthBinding) inflateInternal(inflater, R.layout.activity_auth, null, false, component);
  }

  @Deprecated
  public static ActivityAuthBinding inflate(LayoutInflater inflater, ViewGroup root
      , boolean attachToRoot, Object component) {
    return (ActivityAuthBinding) inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, component);
  }
}
