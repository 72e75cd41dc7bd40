/*
 * Gives typed access to the views of the R.layout.widget_check_item layout, with static factories
 * that either inflate that layout or attach to a view already inflated from it. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout
 * id. A subclass constructor then receives the resolved views and stores them in the final fields.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NoCacheEditText;

public abstract class WidgetCheckItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iv;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final TextView tvMoneyHint;
    @NonNull
    public final NoCacheEditText tvSubTitle;
    @NonNull
    public final AppCompatTextView tvTitle;
    /**
     * Stores each view handed in by a subclass. The parameters must come in this order, because
     * the subclass passes positional array entries cast to exactly these types.
     */
    public WidgetCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iv, LinearLayout ll, TextView tvMoneyHint, NoCacheEditText tvSubTitle, AppCompatTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.ll = ll;
        this.tvMoneyHint = tvMoneyHint;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static WidgetCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that passes a null parent and attachToRoot false, so the
        // returned view is not attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetCheckItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetCheckItemBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.widget_check_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WidgetCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WidgetCheckItemBinding>inflateInternal(inflater, cn.zaldanor.receipt.R.layout.widget_check_item, null, false, component);
    }
    @Deprecated
    public static WidgetCheckItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding for this layout id, and the cast throws
        // ClassCastException if a binding of another type comes back.
        return (WidgetCheckItemBinding)bind(component, view, cn.zaldanor.receipt.R.layout.widget_check_item);
    }
}
