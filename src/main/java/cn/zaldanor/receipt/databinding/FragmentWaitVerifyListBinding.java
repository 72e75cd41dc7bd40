/*
 * Declares typed fields for one layout, including a nested binding for an included layout, plus
 * static factories that return the binding. The inflate and bind overloads without a component use
 * DataBindingUtil's default component and forward to deprecated overloads. Those overloads call
 * ViewDataBinding with one integer layout argument. The constructor stores the views in parameter
 * order and links the included binding to this one before setting the other fields.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public abstract class FragmentWaitVerifyListBinding extends ViewDataBinding {
    /**
     * A binding of its own rather than a view: its root sits inside this layout, and it is linked
     * to this binding in the constructor.
     */
    @NonNull
    public final cn.zaldanor.receipt.databinding.LayoutEmptyBinding empty;
    @NonNull
    public final android.support.v7.widget.AppCompatImageView ivAll;
    @NonNull
    public final android.widget.LinearLayout llAll;
    @NonNull
    public final android.support.v7.widget.RecyclerView rv;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView tvSum;
    @NonNull
    public final android.support.v7.widget.AppCompatTextView tvValid;

    public FragmentWaitVerifyListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.zaldanor.receipt.databinding.LayoutEmptyBinding empty
        , android.support.v7.widget.AppCompatImageView ivAll
        , android.widget.LinearLayout llAll
        , android.support.v7.widget.RecyclerView rv
        , android.widget.TextView tvStatus
        , android.support.v7.widget.AppCompatTextView tvSum
        , android.support.v7.widget.AppCompatTextView tvValid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.empty = empty;
        // Registers this as the containing binding of empty, so a rebind requested by the child is
        // routed through this binding.
        setContainedBinding(this.empty);
        this.ivAll = ivAll;
        this.llAll = llAll;
        this.rv = rv;
        this.tvStatus = tvStatus;
        this.tvSum = tvSum;
        this.tvValid = tvValid;
    }

    @NonNull
    public static FragmentWaitVerifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Shorthand that inflates with no parent and no attach.
     */
    @NonNull
    public static FragmentWaitVerifyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWaitVerifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWaitVerifyListBinding>inflateInternal(inflater, 2131427430, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentWaitVerifyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Uses the same layout argument as the other inflate and bind calls; changing one without
        // the others would mix layouts.
        return ViewDataBinding.<FragmentWaitVerifyListBinding>inflateInternal(inflater,
                2131427430, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentWaitVerifyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentWaitVerifyListBinding bind(@NonNull View view, @Nullable Object component) {
        // Nothing here checks the view; if ViewDataBinding.bind returns a binding of another
        // class, the cast throws ClassCastException.
        return (FragmentWaitVerifyListBinding)ViewDataBinding.bind(component, view, 2131427430);
    }
}
