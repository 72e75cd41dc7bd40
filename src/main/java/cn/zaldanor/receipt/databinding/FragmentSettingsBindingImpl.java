/*
 * Gives typed access to ten views of one layout and, having no variables or expressions, never
 * writes to them. mapBindings fills a 10-slot array, with slot 0 the root LinearLayout and slots 1
 * to 9 taken from sViewsWithIds, and the second constructor casts the slots into the superclass
 * fields. mDirtyFlags, locked on this, records whether a rebind is pending: invalidateAll sets it
 * and schedules a rebind, and executeBindings only clears it.
 */
package cn.zaldanor.receipt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key-to-slot table for mapBindings. Slot 1 becomes the NormalToolbar argument, and slots 5
     * and 4 are passed as the two SwitchCompat arguments in that order, the reverse of their slot
     * order.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131296616, 1);
        sViewsWithIds.put(2131296323, 2);
        sViewsWithIds.put(2131296330, 3);
        sViewsWithIds.put(2131296669, 4);
        sViewsWithIds.put(2131296668, 5);
        sViewsWithIds.put(2131296553, 6);
        sViewsWithIds.put(2131296542, 7);
        sViewsWithIds.put(2131296320, 8);
        sViewsWithIds.put(2131296319, 9);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentSettingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 is slot 0 plus the nine table entries; adding an entry to the table
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentSettingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.zaldanor.receipt.common.widget.AccountMenuItem) bindings[9]
            , (cn.zaldanor.receipt.common.widget.AccountMenuItem) bindings[8]
            , (cn.zaldanor.receipt.common.widget.AccountMenuItem) bindings[2]
            , (cn.zaldanor.receipt.common.widget.AccountMenuItem) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (cn.zaldanor.receipt.common.widget.NormalToolbar) bindings[1]
            , (android.support.v7.widget.SwitchCompat) bindings[5]
            , (android.support.v7.widget.SwitchCompat) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Frees the root's tag before setRootTag attaches this binding to the root view.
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
        // Takes the same lock as invalidateAll and executeBindings, so this read of the long flag
        // never sees a half-finished update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing reads the captured flags; clearing mDirtyFlags is the whole effect, which makes
        // hasPendingBindings return false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
