/*
 * Binds the dialog_sort_field_picker resource: a LinearLayout root and four TextViews exposed as
 * public fields. mapBindings fills a five-slot array, with slot 0 as the root and the rest placed
 * by the static id table. The constructor then casts each slot into its field. No variables are
 * bound, so invalidateAll and executeBindings only set and clear one dirty bit. The static inflate
 * and bind methods are the entry points.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;

public class DialogSortFieldPickerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index; the constructor's reads of bindings[1] to bindings[4] depend on these
     * numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sort_shooting_date, 1);
        sViewsWithIds.put(R.id.tv_sort_receipt_date, 2);
        sViewsWithIds.put(R.id.tv_sort_peoject, 3);
        sViewsWithIds.put(R.id.tv_cancel, 4);
    }

    public final LinearLayout llContainer;
    public final TextView tvCancel;
    public final TextView tvSortPeoject;
    public final TextView tvSortReceiptDate;
    public final TextView tvSortShootingDate;
    private long mDirtyFlags;

    public DialogSortFieldPickerBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.mDirtyFlags = -1L;
        // Five slots: the root plus the four TextViews.
        Object[] bindings = mapBindings(component, root, 5, sIncludes, sViewsWithIds);
        this.llContainer = (LinearLayout) bindings[0];
        // bind has already checked this tag before the constructor ran, so it is cleared, and
        // setRootTag then records the binding on the root.
        this.llContainer.setTag(null);
        this.tvCancel = (TextView) bindings[4];
        this.tvSortPeoject = (TextView) bindings[3];
        this.tvSortReceiptDate = (TextView) bindings[2];
        this.tvSortShootingDate = (TextView) bindings[1];
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so hasPendingBindings is true until the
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

    public static DialogSortFieldPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates into root through DataBindingUtil; the returned binding is cast to this class for
     * this layout id.
     */
    public static DialogSortFieldPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogSortFieldPickerBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_sort_field_picker, root, attachToRoot, bindingComponent);
    }

    public static DialogSortFieldPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Used when no parent is at hand: the root is inflated detached and then bound.
     */
    public static DialogSortFieldPickerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_sort_field_picker, null, false), bindingComponent);
    }

    public static DialogSortFieldPickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged with this layout's marker is accepted. Any other tag, including null,
     * throws with that tag in the message.
     */
    public static DialogSortFieldPickerBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_sort_field_picker_0".equals(view.getTag())) {
            return new DialogSortFieldPickerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
