/*
 * Holds the login layout's root RelativeLayout and uses one dirty bit to track whether a rebind is
 * pending; it applies no variables and observes no fields. The short constructor maps the view
 * tree into slots keyed by sViewsWithIds and passes them to the long constructor. The long
 * constructor keeps slot 0, registers the binding on the root and calls invalidateAll.
 * invalidateAll and hasPendingBindings use the same lock that executeBindings uses to clear the
 * bits.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * Null because this layout includes no other layouts, so mapBindings reserves no include
     * slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296396, 1);
        sViewsWithIds.put(2131296409, 2);
        sViewsWithIds.put(2131296779, 3);
        sViewsWithIds.put(2131296345, 4);
        sViewsWithIds.put(2131296555, 5);
        sViewsWithIds.put(2131296544, 6);
        sViewsWithIds.put(2131296556, 7);
        sViewsWithIds.put(2131296352, 8);
        sViewsWithIds.put(2131296812, 9);
    }
    public final RelativeLayout mboundView0;

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: slot 0 for the root view and slots 1 to 9 for the nine ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as accepted and does not store the value.
        return true;
    }

    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ActivityLoginBinding finds its views itself.
        super(bindingComponent, root);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags by this point; this call
        // narrows it to 0x1 and requests the first pass.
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
