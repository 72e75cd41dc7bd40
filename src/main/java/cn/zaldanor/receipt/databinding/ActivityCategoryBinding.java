/*
 * Typed view holder for activity_category with three final fields: a DragSortListView from the
 * mobeta drag-sort library, a FrameLayout llAdd and a NormalToolbar. The static bind and inflate
 * overloads pass R.layout.activity_category to the ViewDataBinding helpers. They add
 * DataBindingUtil's default component when none is given.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

import com.mobeta.android.dslv.DragSortListView;

public abstract class ActivityCategoryBinding extends ViewDataBinding {
    /**
     * Parameters follow field name order, which differs from slot order, so
     * ActivityCategoryBindingImpl's casts must be kept in step.
     */
    public ActivityCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DragSortListView list, FrameLayout llAdd, NormalToolbar ntb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.llAdd = llAdd;
        this.ntb = ntb;
    }
    public final DragSortListView list;
    public final FrameLayout llAdd;
    public final NormalToolbar ntb;
    /**
     * For a view tree already inflated from activity_category.
     */
    public static ActivityCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCategoryBinding bind(View view, Object component) {
        return (ActivityCategoryBinding)bind(component, view, R.layout.activity_category);
    }
    /**
     * root supplies layout params; the view is added to it only if attachToRoot is true.
     */
    public static ActivityCategoryBinding inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The deprecated overloads take an explicit component typed as Object; the other overloads
     * fill in the default.
     */
    @Deprecated
    public static ActivityCategoryBinding inflate(LayoutInflater inflater
            , Object component) {
        return (ActivityCategoryBinding)inflateInternal(inflater, R.layout.activity_category, null, false, component);
    }
    @Deprecated
    public static ActivityCategoryBinding inflate(LayoutInflater inflater, ViewGroup root
            , boolean attachToRoot, Object component) {
        return (ActivityCategoryBinding)inflateInternal(inflater, R.layout.activity_category, root, attachToRoot, component);
    }
}
