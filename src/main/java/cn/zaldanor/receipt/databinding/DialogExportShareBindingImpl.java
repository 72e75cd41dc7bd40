package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * The binding that DataBinderMapperImpl creates for dialog_export_share. DialogExportShareBinding maps the views
 * itself, so this class only hands the root on.
 */
public class DialogExportShareBindingImpl extends DialogExportShareBinding {

    public DialogExportShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
