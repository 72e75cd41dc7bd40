/*
 * Binds the activity_task_photo layout to fields for its top bar, its image and text views, its
 * fragment container and four nested bindings for the included camera-bottom, sample, switch and
 * multiple layouts. The constructor gets everything from mapBindings, makes the four nested
 * bindings contained, then invalidates. A change to a nested binding sets that binding's dirty bit
 * through onFieldChange. invalidateAll, hasPendingBindings and executeBindings reach all four
 * nested bindings as well. Local field ids, binding slots and flush order each follow a different
 * order, so each one has to be checked on its own when a nested binding is edited.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ActivityTaskPhotoBinding extends ViewDataBinding {
    /**
     * Sized for 14 slots: the root at 0, the four includes at 1 to 4 and the views found by id at
     * 5 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 go to the camera-bottom, sample, switch and multiple layouts in that order,
        // and these slot numbers are the indexes the constructor reads back.
        sIncludes.setIncludes(0,
            new String[] {"layout_camera_bottom", "layout_showcase_photo_sample", "layout_showcase_photo_switch", "layout_showcase_photo_multiple"},
            new int[] {1, 2, 3, 4},
            new int[] {cn.zaldanor.receipt.R.layout.layout_camera_bottom,
                    cn.zaldanor.receipt.R.layout.layout_showcase_photo_sample,
                    cn.zaldanor.receipt.R.layout.layout_showcase_photo_switch,
                    cn.zaldanor.receipt.R.layout.layout_showcase_photo_multiple});
        // The nine id-mapped views fill slots 5 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.top, 5);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.iv_flash, 6);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.iv_close, 7);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.rl_mul, 8);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.iv_pic, 9);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.rl_num, 10);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_num, 11);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.fragment_container, 12);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.tv_light_tip, 13);
    }
    // views
    public final LayoutCameraBottomBinding bottom;
    public final FrameLayout fragmentContainer;
    public final android.support.v7.widget.AppCompatImageView ivClose;
    public final android.support.v7.widget.AppCompatImageView ivFlash;
    public final android.support.v7.widget.AppCompatImageView ivPic;
    public final LayoutShowcasePhotoMultipleBinding lMultiple;
    public final LayoutShowcasePhotoSampleBinding lSample;
    public final LayoutShowcasePhotoSwitchBinding lSwitch;
    private final android.widget.RelativeLayout mboundView0;
    public final RelativeLayout rlMul;
    public final RelativeLayout rlNum;
    public final RelativeLayout top;
    public final TextView tvLightTip;
    public final android.support.v7.widget.AppCompatTextView tvNum;

    public ActivityTaskPhotoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares four observed local fields, ids 0 to 3, one per nested binding.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.bottom = (LayoutCameraBottomBinding) bindings[1];
        // Registers this binding as the container, so the nested binding's rebinds run through
        // this binding's pass.
        setContainedBinding(this.bottom);
        this.fragmentContainer = (FrameLayout) bindings[12];
        this.ivClose = (android.support.v7.widget.AppCompatImageView) bindings[7];
        this.ivFlash = (android.support.v7.widget.AppCompatImageView) bindings[6];
        this.ivPic = (android.support.v7.widget.AppCompatImageView) bindings[9];
        this.lMultiple = (LayoutShowcasePhotoMultipleBinding) bindings[4];
        setContainedBinding(this.lMultiple);
        this.lSample = (LayoutShowcasePhotoSampleBinding) bindings[2];
        setContainedBinding(this.lSample);
        this.lSwitch = (LayoutShowcasePhotoSwitchBinding) bindings[3];
        setContainedBinding(this.lSwitch);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that bind checked, which means a later direct bind on this view fails its
        // check.
        this.mboundView0.setTag(null);
        this.rlMul = (RelativeLayout) bindings[8];
        this.rlNum = (RelativeLayout) bindings[10];
        this.top = (RelativeLayout) bindings[5];
        this.tvLightTip = (TextView) bindings[13];
        this.tvNum = (android.support.v7.widget.AppCompatTextView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, above the four per-include bits 0x1 to 0x8, and marks a full
                // rebind.
                mDirtyFlags = 0x10L;
        }
        // Each nested binding is invalidated too, so the next pass refreshes every include.
        bottom.invalidateAll();
        lSample.invalidateAll();
        lSwitch.invalidateAll();
        lMultiple.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the nested bindings in order bottom, sample, switch, multiple. The first one with
        // pending work returns true.
        if (bottom.hasPendingBindings()) {
            return true;
        }
        if (lSample.hasPendingBindings()) {
            return true;
        }
        if (lSwitch.hasPendingBindings()) {
            return true;
        }
        if (lMultiple.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 bottom, 1 lSwitch, 2 lSample, 3 lMultiple. This differs from the
        // slot order, where sample is 2 and switch is 3.
        switch (localFieldId) {
            case 0 :
                return onChangeBottom((LayoutCameraBottomBinding) object, fieldId);
            case 1 :
                return onChangeLSwitch((LayoutShowcasePhotoSwitchBinding) object, fieldId);
            case 2 :
                return onChangeLSample((LayoutShowcasePhotoSampleBinding) object, fieldId);
            case 3 :
                return onChangeLMultiple((LayoutShowcasePhotoMultipleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottom(LayoutCameraBottomBinding Bottom, int fieldId) {
        // Only fieldId 0 sets the bit and returns true. Other field ids return false and leave the
        // flags unchanged.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
        }
        return false;
    }
    private boolean onChangeLSwitch(LayoutShowcasePhotoSwitchBinding LSwitch, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Example: flags at 0x10 after invalidateAll become 0x10 | 0x2 = 0x12 when
                        // the switch include changes.
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
        }
        return false;
    }
    private boolean onChangeLSample(LayoutShowcasePhotoSampleBinding LSample, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Bit 0x4 belongs to lSample, even though lSample sits in slot 2 and its
                        // local id is 2.
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
        }
        return false;
    }
    private boolean onChangeLMultiple(LayoutShowcasePhotoMultipleBinding LMultiple, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Bit 0x8 is the highest per-include bit. Adding it to a full invalidate
                        // gives 0x10 | 0x8 = 0x18.
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so bits set during the flush below
            // stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes in the order bottom, sample, switch, multiple, which matches neither the local
        // field id order nor the flag order.
        executeBindingsOn(bottom);
        executeBindingsOn(lSample);
        executeBindingsOn(lSwitch);
        executeBindingsOn(lMultiple);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityTaskPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityTaskPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<ActivityTaskPhotoBinding>inflate(inflater, cn.zaldanor.receipt.R.layout.activity_task_photo, root, attachToRoot, bindingComponent);
        }
    public static ActivityTaskPhotoBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityTaskPhotoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            // Inflates without a parent and without attaching, then checks the root tag through
            // bind.
            return bind(inflater.inflate(cn.zaldanor.receipt.R.layout.activity_task_photo, null, false), bindingComponent);
        }
    public static ActivityTaskPhotoBinding bind(View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityTaskPhotoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the activity_task_photo root. A null or different tag throws a
        // RuntimeException with the tag in the message.
        if (!"layout/activity_task_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivityTaskPhotoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bottom
        flag 1 (0x2L): lSwitch
        flag 2 (0x4L): lSample
        flag 3 (0x8L): lMultiple
        flag 4 (0x10L): null
    flag mapping end*/
}
