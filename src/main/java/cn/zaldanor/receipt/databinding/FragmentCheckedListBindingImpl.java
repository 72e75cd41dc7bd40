/*
 * Fills in the checked-list binding. The inflated tree is mapped into a seven-slot array, and the
 * slots are cast into the base fields. Pending work is tracked in mDirtyFlags, which is guarded by
 * synchronizing on this. The layout declares no variables. Its only observed field is the included
 * empty-state binding, so a change reported for it sets a dirty bit. Invalidation, pending checks,
 * the lifecycle owner and execution are all passed down to that child.
 */
package cn.zaldanor.receipt.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class FragmentCheckedListBindingImpl extends FragmentCheckedListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root at 0, the frame at 1, the included binding at 2, and the
        // four id-mapped views at 3 to 6. The view in slot 1 holds the include named layout_empty,
        // whose binding is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_empty"},
            new int[] {2},
            new int[] {cn.zaldanor.receipt.R.layout.layout_empty});
        sViewsWithIds = new SparseIntArray();
        // Views with these ids land in slots 3 to 6, which the constructor hands on as tv1, tv2,
        // tv3 and rv.
        sViewsWithIds.put(2131296742, 3);
        sViewsWithIds.put(2131296743, 4);
        sViewsWithIds.put(2131296744, 5);
        sViewsWithIds.put(2131296662, 6);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final FrameLayout mboundView1;

    public FragmentCheckedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentCheckedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (LayoutEmptyBinding) bindings[2]
            , (RecyclerView) bindings[6]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // At this point mDirtyFlags still holds its all-ones initializer. invalidateAll replaces
        // it with 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the general invalidation flag. Plain assignment replaces any pending
                // bits rather than adding to them.
                mDirtyFlags = 0x2L;
        }
        // Cascading to the child keeps it dirty too, because executeBindings rebinds it through
        // executeBindingsOn.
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
        // Even when its own flags are clear, this binding still reports pending work if the
        // included layout has some.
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included layout observes the same lifecycle.
        empty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmpty((LayoutEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmpty(LayoutEmptyBinding EmptyObj, int fieldId) {
        // Only a change to all properties marks bit 0x1. A single-property change returns false
        // and leaves the flags unchanged.
        if (fieldId == cn.zaldanor.receipt.BR._all) {
            synchronized(this) {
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
            // The flags are read and cleared under one lock, so a bit set after this point
            // survives for the next pass.
            mDirtyFlags = 0;
        }
        // Running the included layout's pending bindings is the only view work done here.
        executeBindingsOn(empty);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): empty
        flag 1 (0x2L): null
    flag mapping end*/
}
