/*
 * Data-binding class for the take-photo layout. It exposes the camera view, the bottom bar, the
 * icons and the hint text as public final fields, and has no bound variables or expressions. The
 * static table maps view ids to slots in the array that mapBindings fills from the root, and the
 * constructor casts each slot into its field. The inflate and bind factories all reach the
 * constructor, either through DataBindingUtil or through bind's layout-tag check.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.CircleImageView;
import cn.zaldanor.receipt.common.widget.LiveCameraView;

public class FragmentTakePhotoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root view, so the ids below take slots 1 through 9 and mapBindings is asked
     * for 10 entries.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lcv, 1);
        sViewsWithIds.put(R.id.rl_bottom, 2);
        sViewsWithIds.put(R.id.iv_album, 3);
        sViewsWithIds.put(R.id.civ_shot, 4);
        sViewsWithIds.put(R.id.iv_wirte, 5);
        sViewsWithIds.put(R.id.iv_flash, 6);
        sViewsWithIds.put(R.id.iv_flip, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
        sViewsWithIds.put(R.id.tv_hint, 9);
    }

    public final CircleImageView civShot;
    public final AppCompatImageView ivAlbum;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivFlash;
    public final AppCompatImageView ivFlip;
    public final AppCompatImageView ivWirte;
    public final LiveCameraView lcv;
    public final RelativeLayout rlBottom;
    public final AppCompatTextView tvHint;
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports work right away; invalidateAll
     * narrows it to the single bit this layout uses.
     */
    private long mDirtyFlags = -1;

    public FragmentTakePhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.civShot = (CircleImageView) bindings[4];
        this.ivAlbum = (AppCompatImageView) bindings[3];
        this.ivClose = (AppCompatImageView) bindings[8];
        this.ivFlash = (AppCompatImageView) bindings[6];
        this.ivFlip = (AppCompatImageView) bindings[7];
        this.ivWirte = (AppCompatImageView) bindings[5];
        this.lcv = (LiveCameraView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's tag is cleared once it has been matched, and setRootTag below records this
        // binding on the root view instead.
        this.mboundView0.setTag(null);
        this.rlBottom = (RelativeLayout) bindings[2];
        this.tvHint = (AppCompatTextView) bindings[9];
        setRootTag(root);
        // invalidate any pending expressions
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a rebind. Since executeBindings applies nothing, the
     * only effect is that the flag is cleared on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no variables, so every id is reported as accepted while nothing is stored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so no change ever requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and clears the dirty flags under the lock. The layout has no expressions, so nothing
     * is applied afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentTakePhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTakePhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentTakePhotoBinding>inflate(inflater, R.layout.fragment_take_photo, root, attachToRoot, bindingComponent);
    }

    public static FragmentTakePhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and then goes through bind, so the root-tag check applies.
     */
    public static FragmentTakePhotoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_take_photo, null, false), bindingComponent);
    }

    public static FragmentTakePhotoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException for any view whose tag is not the marker this layout puts on its
     * root, such as a view inflated from another layout.
     */
    public static FragmentTakePhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_take_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTakePhotoBinding(bindingComponent, view);
    }
}
