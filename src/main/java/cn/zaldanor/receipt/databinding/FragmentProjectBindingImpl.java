package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * The binding DataBinderMapperImpl creates for fragment_project. FragmentProjectBinding itself
 * finds the views and runs the bindings, so this only hands the root on.
 */
public class FragmentProjectBindingImpl extends FragmentProjectBinding {

    public FragmentProjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
