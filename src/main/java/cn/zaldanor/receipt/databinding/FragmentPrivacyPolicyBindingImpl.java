/*
 * Binds the privacy policy layout's views to the fields of FragmentPrivacyPolicyBinding.
 * mapBindings fills an eight-slot array from the tree: sViewsWithIds gives the slot for each of
 * the seven ids, and slot 0 holds the root. The array constructor casts each slot into the base
 * constructor. No separate root field is kept, since slot 0 goes to llContainer. mDirtyFlags only
 * marks a pending pass: invalidateAll sets it and executeBindings clears it, under the lock on
 * this.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.FixedWebView;

public class FragmentPrivacyPolicyBindingImpl extends FragmentPrivacyPolicyBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tb, 1);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.wv, 2);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_tips, 3);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.ll, 4);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_disagree, 5);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_agree, 6);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.remove_user, 7);
    }

    public FragmentPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is slot 0 for the root plus the seven ids, numbered 1 to 7 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (ll) is passed first and slot 0 (the root) second, matching the base parameter
        // order rather than slot order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (Toolbar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (FixedWebView) bindings[2]
            );
        // Clears the plain tag the layout put on its root, which mapBindings has already used;
        // setRootTag then stores this binding on the root.
        this.llContainer.setTag(null);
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
        // Nothing observable is registered, so no change ever triggers a rebind.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
