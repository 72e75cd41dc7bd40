/*
 * Binds the permission tips layout from an inflated root. The short constructor asks mapBindings
 * for four slots, and the long one casts slots 1 to 3 into the parent's text views while keeping
 * slot 0 as the LinearLayout root. It binds no variables and observes no fields, so its only state
 * is the dirty flag that invalidateAll raises and executeBindings clears.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;

public class LayoutPermissionTipsBindingImpl extends LayoutPermissionTipsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        // tv_agree, tv_detail and tv_disagree map to 1, 2 and 3, the same order as the
        // constructor's casts. All three are TextViews, so a mismatch would not fail a cast but
        // would silently swap the fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_agree, 1);
        sViewsWithIds.put(R.id.tv_detail, 2);
        sViewsWithIds.put(R.id.tv_disagree, 3);
    }
    public final LinearLayout mboundView0;

    public LayoutPermissionTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the highest id slot, 3, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutPermissionTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
