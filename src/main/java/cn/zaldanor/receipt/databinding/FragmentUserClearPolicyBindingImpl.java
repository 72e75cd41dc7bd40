/*
 * Binds five views of one layout and writes one text the first time it rebinds. It keeps no
 * mboundView fields: slot 0 (the root) and slot 1 are both superclass fields. sViewsWithIds
 * supplies only slots 2 to 4, so mapBindings must find slot 1 by its binding tag. invalidateAll
 * raises bit 0x1, and when executeBindings sees that bit it fills tvTips from a formatted resource
 * string.
 */
package cn.zaldanor.receipt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentUserClearPolicyBindingImpl extends FragmentUserClearPolicyBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Numbering starts at 2 because slot 0 (the root) and slot 1 (tvTips) are not found
        // through this table.
        sViewsWithIds.put(2131296716, 2);
        sViewsWithIds.put(2131296836, 3);
        sViewsWithIds.put(2131296632, 4);
    }

    public FragmentUserClearPolicyBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the tagged text view and three table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentUserClearPolicyBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (cn.zaldanor.receipt.common.widget.FixedWebView) bindings[3]
            );
        this.llContainer.setTag(null);
        // Both the root and tvTips were matched by tag, so both tags are cleared before setRootTag
        // attaches the binding to the root.
        this.tvTips.setTag(null);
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
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x1 drives the text. invalidateAll sets it, so the text is written on the first
        // rebind and again after every later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // Formats one string resource with a second string resource as its single argument,
            // both resolved through tvTips's own resources.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, this.tvTips.getResources().getString(2131689964, this.tvTips.getResources().getString(2131689564)));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
