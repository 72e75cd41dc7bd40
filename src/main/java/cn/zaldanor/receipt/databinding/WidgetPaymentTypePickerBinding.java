/*
 * Exposes the two TextViews tvBusiness and tvPersonal of the payment type picker as final fields,
 * assigned once when WidgetPaymentTypePickerBindingImpl calls this constructor.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

/**
 * Views of widget_payment_type_picker.xml that the screens use.
 */
public abstract class WidgetPaymentTypePickerBinding extends ViewDataBinding {
  public final TextView tvBusiness;

  public final TextView tvPersonal;

  public WidgetPaymentTypePickerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBusiness, TextView tvPersonal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBusiness = tvBusiness;
    this.tvPersonal = tvPersonal;
  }
}
