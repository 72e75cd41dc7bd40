/*
 * Builds the receipt-view binding from seven mapped slots: it passes six of them to the base
 * class's view fields and keeps slot 0 as the root RelativeLayout. With no variables and no
 * observed fields, its state is one dirty bit. invalidateAll sets that bit, hasPendingBindings
 * reads it and executeBindings clears it, all under this object's lock.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class ActivityReceiptViewBindingImpl extends ActivityReceiptViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296616, 1);
        sViewsWithIds.put(2131296831, 2);
        sViewsWithIds.put(2131296547, 3);
        sViewsWithIds.put(2131296507, 4);
        sViewsWithIds.put(2131296793, 5);
        sViewsWithIds.put(2131296814, 6);
    }
    public final RelativeLayout mboundView0;

    public ActivityReceiptViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at slot 0 and the six ids at slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public ActivityReceiptViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow sViewsWithIds, not argument order: ntb is 1, vp 2, llSave 3, ll 4,
        // tvProgress 5 and tvTips 6. Moving an id to another slot requires changing the matching
        // index here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (NormalToolbar) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, so the all-ones value from the field
                // initializer becomes 0x1.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
