/*
 * Declares the typed view fields for one layout, plus static factories that return a binding for
 * it; rebinding is left to a subclass. The public inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to deprecated overloads that take the component
 * explicitly. Those overloads call ViewDataBinding with the same integer layout argument. The
 * constructor only stores the views it is handed, so the subclass decides which view lands in
 * which field.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

public abstract class FragmentUserClearPolicyBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.ProgressBar pb;
    @NonNull
    public final android.support.v7.widget.Toolbar tb;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final cn.zaldanor.receipt.common.widget.FixedWebView wv;

    /**
     * The views arrive already located and cast; this parameter order is what a subclass
     * constructor must follow.
     */
    public FragmentUserClearPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout llContainer
        , android.widget.ProgressBar pb
        , android.support.v7.widget.Toolbar tb
        , android.widget.TextView tvTips
        , cn.zaldanor.receipt.common.widget.FixedWebView wv
    ) {
        // The superclass gets the component, root and local field count before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.pb = pb;
        this.tb = tb;
        this.tvTips = tvTips;
        this.wv = wv;
    }

    @NonNull
    public static FragmentUserClearPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the root is not added to any view group.
     */
    @NonNull
    public static FragmentUserClearPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserClearPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The layout argument here, in the four-argument inflate and in bind must stay identical;
        // otherwise the factories would build bindings for different layouts.
        return ViewDataBinding.<FragmentUserClearPolicyBinding>inflateInternal(inflater, 2131427429, null, false, component);
    }
    @NonNull
    @Deprecated
    public static FragmentUserClearPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentUserClearPolicyBinding>inflateInternal(inflater,
                2131427429, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentUserClearPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserClearPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from this layout; ViewDataBinding.bind
        // does the lookup for that layout argument.
        return (FragmentUserClearPolicyBinding)ViewDataBinding.bind(component, view, 2131427429);
    }
}
