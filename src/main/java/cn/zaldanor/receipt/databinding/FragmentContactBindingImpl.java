/*
 * Fills in the contact-list binding by mapping the view tree into five slots and casting them into
 * the base fields. There are no variables, includes or observed fields. mDirtyFlags only tracks
 * whether a pass is pending, and executeBindings clears it without updating any view.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentContactBindingImpl extends FragmentContactBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar, list, empty layout and add text take slots 1 to 4, and slot 0 is the
        // root.
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.title_bar, 1);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.rv_contact, 2);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.layout_contact_empty, 3);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_add_contact, 4);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: the empty layout from
        // slot 3, the list from 2, the title bar from 1 and the add text from 4.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (NormalToolbar) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        // The root LinearLayout is held apart from layoutContactEmpty, which is the different
        // LinearLayout in slot 3.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initializer with bit 0x1 and requests the first pass.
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
            // Any nonzero flag value, including the initial all-ones value, counts as pending.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock. Afterwards
            // hasPendingBindings reports false until the next invalidateAll.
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
