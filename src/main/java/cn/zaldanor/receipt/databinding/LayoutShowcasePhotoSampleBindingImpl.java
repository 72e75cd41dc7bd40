/*
 * Binds the photo sample showcase layout. mapBindings fills nine slots: the RelativeLayout root in
 * slot 0 and eight id views in slots 1 to 8. The long constructor casts slots 1 to 8 into the
 * parent's fields and keeps the root as mboundView0. No variables are bound, so executeBindings
 * simply clears the dirty flag that invalidateAll raises.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;

public class LayoutShowcasePhotoSampleBindingImpl extends LayoutShowcasePhotoSampleBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow the parent constructor's parameter order: iv_close_intro is 1, and the
        // seven ll_ ids take 2 to 8. Changing a number here without changing the casts below moves
        // a view into the wrong field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close_intro, 1);
        sViewsWithIds.put(R.id.ll_czc, 2);
        sViewsWithIds.put(R.id.ll_de, 3);
        sViewsWithIds.put(R.id.ll_dp, 4);
        sViewsWithIds.put(R.id.ll_fjp, 5);
        sViewsWithIds.put(R.id.ll_hc, 6);
        sViewsWithIds.put(R.id.ll_qcp, 7);
        sViewsWithIds.put(R.id.ll_zzs, 8);
    }
    public final RelativeLayout mboundView0;

    public LayoutShowcasePhotoSampleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the highest slot, 8, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public LayoutShowcasePhotoSampleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 is cast to ImageView; slots 2 to 8 are all LinearLayout, in the same order
        // as the ids above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
