/*
 * Sets up the category-picker dialog binding and keeps one dirty bit; it has no variables and
 * observes no fields. Mapping fills seven slots, but the long constructor reads none of them.
 * Instead it clears the tag of the inherited llContainer view, registers this binding on the root
 * and calls invalidateAll.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.common.widget.EmptySupportRecyclerView;

public class DialogCategoryPickerLayoutBindingImpl extends DialogCategoryPickerLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296656, 1);
        sViewsWithIds.put(2131296780, 2);
        sViewsWithIds.put(2131296773, 3);
        sViewsWithIds.put(2131296388, 4);
        sViewsWithIds.put(2131296663, 5);
        sViewsWithIds.put(2131296632, 6);
    }

    public DialogCategoryPickerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 for the root and slots 1 to 6 for the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public DialogCategoryPickerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // DialogCategoryPickerLayoutBinding finds its views itself.
        super(bindingComponent, root);
        // llContainer is inherited, so it must already be assigned when the super call returns, or
        // this call throws NullPointerException.
        this.llContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x1, so a rebind stays pending.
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
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags here makes hasPendingBindings return false until the next
            // invalidateAll.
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
