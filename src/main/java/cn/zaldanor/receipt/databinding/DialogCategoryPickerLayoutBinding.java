/*
 * Binds the views of the dialog_category_picker_layout resource to typed public fields, so callers
 * can reach them without findViewById. The constructor hands the inflated root to mapBindings,
 * which walks the tree and fills a seven-slot array. Slot 0 is the root, and the other slots come
 * from the id table in the static block. No variables are bound, so executeBindings only clears
 * the dirty bit that invalidateAll sets. The static inflate and bind factories all end in
 * DataBindingUtil.inflate or in the tag check in bind.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.EmptySupportRecyclerView;

public class DialogCategoryPickerLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; these slot numbers must
     * match the indexes the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.tv_hide, 2);
        sViewsWithIds.put(R.id.tv_done, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.rv_categories, 5);
        sViewsWithIds.put(R.id.pb, 6);
    }

    public final View divider;
    public final RelativeLayout llContainer;
    public final ProgressBar pb;
    public final RelativeLayout rlTop;
    public final EmptySupportRecyclerView rvCategories;
    public final AppCompatImageView tvDone;
    public final AppCompatImageView tvHide;
    private long mDirtyFlags;

    public DialogCategoryPickerLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.mDirtyFlags = -1L;
        // Seven slots: the root at 0 plus the six ids above. A cast below throws
        // ClassCastException if a view type in the layout changes.
        Object[] bindings = mapBindings(component, root, 7, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[4];
        this.llContainer = (RelativeLayout) bindings[0];
        // bind has already checked the root's tag before this constructor runs, so it is cleared
        // here, and setRootTag below then records this binding on the root.
        this.llContainer.setTag(null);
        this.pb = (ProgressBar) bindings[6];
        this.rlTop = (RelativeLayout) bindings[1];
        this.rvCategories = (EmptySupportRecyclerView) bindings[5];
        this.tvDone = (AppCompatImageView) bindings[3];
        this.tvHide = (AppCompatImageView) bindings[2];
        setRootTag(root);
        // Replaces the initial all-ones value with the single full-rebind bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static DialogCategoryPickerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is set, and
     * returns the binding registered for this layout id, hence the cast.
     */
    public static DialogCategoryPickerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogCategoryPickerLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_category_picker_layout, root, attachToRoot, bindingComponent);
    }

    public static DialogCategoryPickerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container, then binds the
     * result.
     */
    public static DialogCategoryPickerLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_category_picker_layout, null, false), bindingComponent);
    }

    public static DialogCategoryPickerLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The tag is the marker the data binding build writes on this layout's root. A view from
     * another layout, or one with no tag, reaches the RuntimeException, whose message shows the
     * tag found (null if none).
     */
    public static DialogCategoryPickerLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_category_picker_layout_0".equals(view.getTag())) {
            return new DialogCategoryPickerLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
