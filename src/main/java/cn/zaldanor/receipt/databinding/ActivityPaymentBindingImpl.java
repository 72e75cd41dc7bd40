/*
 * Builds the payment binding from a mapped view tree and keeps a one-bit dirty state; it has no
 * variables and observes no fields. Mapping fills six slots. The long constructor casts slots 2 to
 * 5 into the base class's four view fields and keeps the two unnamed LinearLayouts from slots 0
 * and 1. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this
 * object's lock.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class ActivityPaymentBindingImpl extends ActivityPaymentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids start at slot 2 because slots 0 and 1 hold the two LinearLayout fields read in the
        // constructor.
        sViewsWithIds.put(2131296729, 2);
        sViewsWithIds.put(2131296756, 3);
        sViewsWithIds.put(2131296662, 4);
        sViewsWithIds.put(2131296763, 5);
    }
    public final LinearLayout mboundView0;
    public final LinearLayout mboundView1;

    public ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 and 1 for the layouts, 2 to 5 for the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public ActivityPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, so no fields are observed, which matches onFieldChange
        // returning false. Arguments follow the base constructor's order, not slot order: rv reads
        // slot 4, titleBar slot 2, tvBalance slot 3 and tvConfirmPay slot 5. Each index must match
        // the slot given to that view's id above, or the cast fails.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (NormalToolbar) bindings[2]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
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
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
