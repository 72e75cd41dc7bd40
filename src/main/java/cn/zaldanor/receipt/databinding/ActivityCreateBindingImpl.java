/*
 * Binds the views of the activity_create layout, including one nested
 * layout_showcase_detail_project binding, and keeps a one-bit dirty flag. The constructor maps the
 * view tree into an 8-slot array and hands slots 1 to 7 to the parent class. It then invalidates,
 * so a rebind is scheduled. executeBindings clears the flag and passes the work on to the nested
 * binding, and no variables or observable fields are bound.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class ActivityCreateBindingImpl extends ActivityCreateBinding {

    /**
     * Include table sized for the 8 binding slots; only slot 0, the root, has an include under it.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        // The included layout hangs directly under the root (slot 0) and takes slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"layout_showcase_detail_project"}, new int[] {1}, new int[] {R.layout.layout_showcase_detail_project});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 2);
        sViewsWithIds.put(R.id.ll_save, 3);
        sViewsWithIds.put(R.id.ntb, 4);
        sViewsWithIds.put(R.id.tv_progress, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.vp, 7);
    }
    public final RelativeLayout mboundView0;

    public ActivityCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots are 0 for the root, 1 for the include and 2 to 7 for the id'd views, so the length
        // must stay 8; adding a view id to sViewsWithIds means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutShowcaseDetailProjectBinding) bindings[1]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[3]
            , (NormalToolbar) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (ViewPager) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it turns mDirtyFlags from all ones into 0x1 and
        // requests the first rebind.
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
        // Marks the nested binding dirty as well, so a full invalidate also refreshes the included
        // layout.
        lProject.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the nested one still has work; the nested check runs outside
        // this object's lock.
        return lProject.hasPendingBindings();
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
        // Clears the own flag first, then runs the nested binding's pending work, since this class
        // binds no expressions of its own.
        executeBindingsOn(lProject);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
