/*
 * Binds the views of one layout to typed fields and binds no data, since there are no variables or
 * expressions. The short constructor runs mapBindings over the root into a 17-slot array: slot 0
 * is the root, and slots 1 to 16 are filled through the sViewsWithIds key-to-slot table. The long
 * constructor casts those slots into the superclass fields. mDirtyFlags holds the dirty state and
 * is guarded by synchronized(this): invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package cn.zaldanor.receipt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentReceiptBindingImpl extends FragmentReceiptBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each key to a slot in the bindings array, and the slot decides which superclass
     * constructor argument receives the view. For example, the first key put below lands in slot
     * 1, which is cast to AppCompatTextView and passed as the eleventh view argument.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131296760, 1);
        sViewsWithIds.put(2131296775, 2);
        sViewsWithIds.put(2131296661, 3);
        sViewsWithIds.put(2131296659, 4);
        sViewsWithIds.put(2131296658, 5);
        sViewsWithIds.put(2131296652, 6);
        sViewsWithIds.put(2131296660, 7);
        sViewsWithIds.put(2131296463, 8);
        sViewsWithIds.put(2131296798, 9);
        sViewsWithIds.put(2131296516, 10);
        sViewsWithIds.put(2131296769, 11);
        sViewsWithIds.put(2131296817, 12);
        sViewsWithIds.put(2131296481, 13);
        sViewsWithIds.put(2131296472, 14);
        sViewsWithIds.put(2131296483, 15);
        sViewsWithIds.put(2131296765, 16);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentReceiptBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 must be at least one more than the highest slot in sViewsWithIds (16),
        // since slot 0 is reserved for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentReceiptBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The casts follow the superclass
        // constructor's parameter order, not slot order, so reordering either side changes which
        // field gets which view.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatImageView) bindings[8]
            , (android.support.v7.widget.AppCompatImageView) bindings[14]
            , (android.support.v7.widget.AppCompatImageView) bindings[13]
            , (android.support.v7.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (cn.zaldanor.receipt.common.widget.ReceiptOption) bindings[5]
            , (cn.zaldanor.receipt.common.widget.ReceiptOption) bindings[4]
            , (cn.zaldanor.receipt.common.widget.ReceiptOption) bindings[7]
            , (cn.zaldanor.receipt.common.widget.ReceiptOption) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[1]
            , (android.support.v7.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.AppCompatTextView) bindings[2]
            , (cn.zaldanor.receipt.common.widget.NoCacheEditText) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the tag that mapBindings matched the root by, so that setRootTag can then attach
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last in the constructor, leaving a single dirty bit (0x1) and a scheduled rebind;
        // this replaces the all-ones value set by the field initializer.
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
        boolean variableSet = true;
            // Reports any id as accepted and stores nothing; no field of this class holds a
            // variable.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the flags under the lock. With nothing to apply, hasPendingBindings
        // reports false afterwards until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
