/*
 * Builds the activity_gallery binding from a 5-slot array. Unlike the other layouts here, the root
 * view is itself the PullBackLayout, so slot 0 becomes the parent's pbl field and no separate root
 * field is kept. Slots 1 to 4 hold the id'd views, and a dirty flag is the only state.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import ooo.oxo.library.widget.PullBackLayout;

public class ActivityGalleryBindingImpl extends ActivityGalleryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        // pbl has no entry here because, as the root, it lands in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 1);
        sViewsWithIds.put(R.id.reshot, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
    }

    public ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ActivityGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] goes into the pbl parameter, second in order, so the layout's root must be a
        // PullBackLayout or this cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (PullBackLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // pbl is the root, so this clears the root's plain tag before setRootTag attaches this
        // binding.
        this.pbl.setTag(null);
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
