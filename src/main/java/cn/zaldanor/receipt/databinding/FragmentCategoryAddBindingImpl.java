/*
 * Wires the add-category layout to its binding: mapBindings fills a six-slot array with the root
 * and the five views given ids, the constructor casts each slot and hands them to the base class,
 * then flags a full rebind. The layout binds no variables or observables, so mDirtyFlags is the
 * only state. It is guarded by a lock on this binding and cleared without other work by
 * executeBindings.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentCategoryAddBindingImpl extends FragmentCategoryAddBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order from 1, with 0 left for the root LinearLayout.
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.ntb, 1);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.iv_icon, 2);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.et, 3);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.iv_clear, 4);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.rv, 5);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentCategoryAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentCategoryAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: et from slot
        // 3 comes first and ivIcon from slot 2 third. A wrong index casts the wrong view, and
        // between the two image views such a mistake would not fail the cast.
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (NormalToolbar) bindings[1]
            , (RecyclerView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
