package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * The binding that DataBinderMapperImpl creates for dialog_sort_field_picker. DialogSortFieldPickerBinding maps the views
 * itself, so this class only hands the root on.
 */
public class DialogSortFieldPickerBindingImpl extends DialogSortFieldPickerBinding {

    public DialogSortFieldPickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
