/*
 * Binds activity_category by locating the root and its three id'd views in one mapBindings pass
 * and casting the slots into the parent's fields. No variables or expressions exist, so a binding
 * pass only clears the dirty flag that invalidateAll sets.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

import com.mobeta.android.dslv.DragSortListView;

public class ActivityCategoryBindingImpl extends ActivityCategoryBinding {
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers tie ids to the constructor's casts: ntb 1, list 2 and llAdd 3, with slot 0
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ntb, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.llAdd, 3);
    }
    public final LinearLayout mboundView0;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; any nonzero value makes
     * hasPendingBindings report true.
     */
    public long mDirtyFlags = -1L;
    public ActivityCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the root plus three id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken as 2, 3, 1 to match the parent's list, llAdd, ntb parameter order.
        super(bindingComponent, root, 0
            , (DragSortListView) bindings[2]
            , (FrameLayout) bindings[3]
            , (NormalToolbar) bindings[1]
        );
        // initialize
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only while holding this object's lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
