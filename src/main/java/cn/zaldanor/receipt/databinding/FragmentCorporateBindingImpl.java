/*
 * Fills in the corporate-details binding. mapBindings collects the root and ten id-mapped views
 * into an eleven-slot array, and the constructor casts each slot and passes it to the base class.
 * The layout has no variables, includes or observed fields, so onFieldChange reports no change.
 * The dirty flag only records that a pass is pending, and executeBindings clears it without
 * touching any view.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentCorporateBindingImpl extends FragmentCorporateBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow the order listed here, from ntb through tv_deposit_bank, and slot 0
        // is the root.
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.ntb, 1);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.layout_list, 2);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_recognition, 3);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_group, 4);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.corporate_name, 5);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_group2, 6);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.duty_paragraph, 7);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_state_tip, 8);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.company_address, 9);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_deposit_bank, 10);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public FragmentCorporateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root plus the ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentCorporateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order. First come four
        // EditText slots: 5 corporate_name, 7 duty_paragraph, 4 tv_group and 6 tv_group2. Next are
        // LinearLayout slot 9 (company_address), the toolbar from slot 1 and LinearLayout slot 2
        // (layout_list). Last come TextView slots 8, 3 and 10 (tv_state_tip, tv_recognition,
        // tv_deposit_bank). A view whose type differs from its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            , (EditText) bindings[7]
            , (EditText) bindings[4]
            , (EditText) bindings[6]
            , (LinearLayout) bindings[9]
            , (NormalToolbar) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            );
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
            // Any nonzero value, including the all-ones initializer, counts as pending work.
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
        // No fields are observed, because the local field count is 0, so no change is ever
        // reported.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under one lock, so hasPendingBindings reports false
            // afterwards until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
