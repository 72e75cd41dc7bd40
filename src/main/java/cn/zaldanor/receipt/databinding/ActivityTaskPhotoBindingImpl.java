/*
 * Binds the task-photo layout together with two included layouts, bottom and lSample, and keeps
 * them in step with it. Dirty bits 0x1 and 0x2 record a change reported by each included binding,
 * and 0x4 records a full invalidation. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each handle this binding and also forward to both included ones. The short
 * constructor passes only the root, as slot 0, to the long constructor.
 */
package cn.zaldanor.receipt.databinding;

import android.arch.lifecycle.LifecycleOwner;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;

public class ActivityTaskPhotoBindingImpl extends ActivityTaskPhotoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    // view ids mapped to their slot in the bindings array
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen slots in all: 0 for the root, 1 and 2 for the two includes, and 3 to 15 for the
        // thirteen ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // Both layouts are included under the view in slot 0 and take slots 1 and 2, in the order
        // of the name array.
        sIncludes.setIncludes(0, new String[]{"layout_camera_bottom", "layout_showcase_photo_sample"}, new int[]{1, 2}, new int[]{2131427449, 2131427458});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296428, 3);
        sViewsWithIds.put(2131296827, 4);
        sViewsWithIds.put(2131296653, 5);
        sViewsWithIds.put(2131296481, 6);
        sViewsWithIds.put(2131296654, 7);
        sViewsWithIds.put(2131296789, 8);
        sViewsWithIds.put(R.id.top, 9);
        sViewsWithIds.put(2131296471, 10);
        sViewsWithIds.put(2131296513, 11);
        sViewsWithIds.put(2131296804, 12);
        sViewsWithIds.put(2131296785, 13);
        sViewsWithIds.put(2131296464, 14);
        sViewsWithIds.put(2131296782, 15);
    }
    public final RelativeLayout mboundView0;

    public ActivityTaskPhotoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Not mapped here: a first mapping would bind the included layouts before
        // ActivityTaskPhotoBinding maps them.
        this(bindingComponent, root, new Object[] {root});
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public ActivityTaskPhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ActivityTaskPhotoBinding finds its views and its included layouts itself.
        super(bindingComponent, root);
        // Slot 0 is the root itself, because the short constructor passes new Object[] {root}.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole value with 0x4, the full-invalidation bit, which also clears
                // any bits the included bindings had set.
                mDirtyFlags = 0x4L;
        }
        // Invalidates both included bindings as well, so a full rebind of this layout also redoes
        // theirs.
        bottom.invalidateAll();
        lSample.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here, even when this binding's
        // own flags are zero.
        if (bottom.hasPendingBindings()) {
            return true;
        }
        if (lSample.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the bottom binding and local field 1 is the lSample binding; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBottom((LayoutCameraBottomBinding) object, fieldId);
            case 1 :
                return onChangeLSample((LayoutShowcasePhotoSampleBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole included binding
    private boolean onChangeBottom(LayoutCameraBottomBinding Bottom, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. For example, starting from flags 0x0, a
        // bottom change gives 0x1 and a later lSample change gives 0x3. Other field ids leave the
        // flags unchanged and return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLSample(LayoutShowcasePhotoSampleBinding LSample, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of bottom, then of lSample, within this pass.
        executeBindingsOn(bottom);
        executeBindingsOn(lSample);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to both included bindings so they share this binding's lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        bottom.setLifecycleOwner(lifecycleOwner);
        lSample.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottom
        flag 1 (0x2L): lSample
        flag 2 (0x4L): null
    flag mapping end*/
}
