/*
 * Binds the bottom toolbar layout, whose root LinearLayout is exposed as ll, and which has no
 * variables. mapBindings fills a fourteen-slot array: slot 0 for the root and slots 1 to 13 from
 * sViewsWithIds. The long constructor casts each slot into the base type's parameter order.
 * Construction marks the binding dirty, and executeBindings only clears the flag because no view
 * receives bound values.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.CircleImageView;

public class WidgetBottomToolbarBindingImpl extends WidgetBottomToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.civ_center, 1);
        sViewsWithIds.put(R.id.iv1, 2);
        // Slots run item by item as icon, container, then label, so item 1 takes slots 2 to 4 and
        // item 5 takes slots 11 to 13.
        sViewsWithIds.put(R.id.ll_item1, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.iv2, 5);
        sViewsWithIds.put(R.id.ll_item2, 6);
        sViewsWithIds.put(R.id.tv2, 7);
        sViewsWithIds.put(R.id.iv4, 8);
        sViewsWithIds.put(R.id.ll_item4, 9);
        sViewsWithIds.put(R.id.tv4, 10);
        sViewsWithIds.put(R.id.iv5, 11);
        sViewsWithIds.put(R.id.ll_item5, 12);
        sViewsWithIds.put(R.id.tv5, 13);
    }

    public WidgetBottomToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen is the root plus the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public WidgetBottomToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are grouped by type while slots are grouped by item, hence the jumps: the
        // four ImageViews read slots 2, 5, 8 and 11, and tv2 reads slot 7.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            );
        // The root tag is cleared through ll because this type keeps no separate mboundView0
        // field.
        this.ll.setTag(null);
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
