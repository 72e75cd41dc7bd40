/*
 * Fills in the contact-add binding. mapBindings walks the view tree into six slots keyed by view
 * id, and the constructor casts those slots into the base fields. There are no variables, includes
 * or observed fields. The dirty flag only marks that a pass is due, and executeBindings just
 * clears it.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentContactAddBindingImpl extends FragmentContactAddBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root. The ids here take slots 1 to 5 in this order: title bar, friend
        // name, friend phone, my name, add.
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.title_bar, 1);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.et_friend_name, 2);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.et_friend_phone, 3);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.et_my_name, 4);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_add, 5);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentContactAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 6 covers the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public FragmentContactAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 4 feed the three edit fields in base-constructor order, followed by slot
        // 1 for the title bar and slot 5 for the add text view.
        super(bindingComponent, root, 0
            , (AppCompatEditText) bindings[2]
            , (AppCompatEditText) bindings[3]
            , (AppCompatEditText) bindings[4]
            , (NormalToolbar) bindings[1]
            , (AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single 0x1 bit in place of the all-ones initializer and schedules the first
        // pass.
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
            // Any nonzero flag value counts as pending.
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
            // Because the flags are taken and cleared under one lock, a concurrent invalidation is
            // either cleared here or kept for the next pass.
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
