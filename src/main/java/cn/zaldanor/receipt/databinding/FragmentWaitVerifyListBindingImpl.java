/*
 * Binds one layout whose slot 1 FrameLayout holds an included layout, and keeps that included
 * binding in step with this one. mapBindings uses sIncludes to create the include's binding in
 * slot 2 and sViewsWithIds to fill slots 3 to 8. mDirtyFlags holds two bits: 0x1 marks a change
 * reported by the included binding (local field 0), and 0x2 marks a full invalidation.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each also act on the included binding.
 * executeBindings clears the flags and then rebinds the included binding.
 */
package cn.zaldanor.receipt.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentWaitVerifyListBindingImpl extends FragmentWaitVerifyListBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 9 to match the bindings array. The entry means that inside the view in slot 1, the
        // include tagged layout_empty becomes slot 2, bound with the given layout argument. The
        // cast of bindings[2] to LayoutEmptyBinding depends on that argument.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty"},
            new int[] {2},
            new int[] {2131427451});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296811, 3);
        sViewsWithIds.put(2131296819, 4);
        sViewsWithIds.put(2131296510, 5);
        sViewsWithIds.put(2131296457, 6);
        sViewsWithIds.put(2131296662, 7);
        sViewsWithIds.put(2131296809, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.FrameLayout mboundView1;

    public FragmentWaitVerifyListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 covers the root, the FrameLayout, the include and the six table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public FragmentWaitVerifyListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding; that is the id
        // onFieldChange switches on.
        super(bindingComponent, root, 1
            , (cn.zaldanor.receipt.databinding.LayoutEmptyBinding) bindings[2]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.support.v7.widget.AppCompatTextView) bindings[3]
            , (android.support.v7.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's own invalidate bit, kept separate from the 0x1 that
                // onChangeEmpty raises. A full reset assigns the value rather than OR-ing it in.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child as well, so a full reset of this binding also redoes the included
        // layout.
        empty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending only in the included binding still counts, so callers see the parent and
        // child as one unit.
        if (empty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same lifecycle owner as its parent.
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((cn.zaldanor.receipt.databinding.LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(cn.zaldanor.receipt.databinding.LayoutEmptyBinding Empty, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ed in rather than assigned, so a pending 0x2 from invalidateAll is kept.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Rebinds the child within this pass. The call does not depend on the captured flags, so
        // it runs whichever bits were set.
        executeBindingsOn(empty);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
