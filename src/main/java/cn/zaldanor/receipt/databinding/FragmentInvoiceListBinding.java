/*
 * Binds fragment_invoice_list: a root LinearLayout holding a FrameLayout that includes the
 * item_section_title layout, plus an XRecyclerView, progress and loading views, and a tips text.
 * The included layout gets its own ItemSectionTitleBinding, which is registered as a contained
 * child, so invalidation, pending-binding checks and executeBindings all pass down to it. The
 * outer layout has no variables. Its only observed field is the child binding, and a field-0
 * change in the child sets dirty bit 0x1.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.XRecyclerView;

public class FragmentInvoiceListBinding extends ViewDataBinding {
    /**
     * Describes the one included layout so that mapBindings creates a child binding for it instead
     * of returning a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fl;
    public final AppCompatImageView ivLoading;
    public final ItemSectionTitleBinding lSection;
    public final LinearLayout llLoading;
    private final LinearLayout mboundView0;
    public final FrameLayout pb;
    public final XRecyclerView rv;
    public final TextView tvTips;
    public final FrameLayout vBottom;
    private long mDirtyFlags = -1L;

    static {
        String[] strArr = new String[1];
        strArr[0] = "item_section_title";
        int[] indexes = new int[1];
        indexes[0] = 2;
        int[] iArr = new int[1];
        iArr[0] = R.layout.item_section_title;
        // The size 9 matches the nine-slot bindings array. setIncludes(1, ...) places the include
        // inside the view in slot 1 (fl) and puts its binding in slot 2.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(1, strArr, indexes, iArr);
        sViewsWithIds = new SparseIntArray();
        // Views with ids start at slot 3 because slot 0 is the root, slot 1 is fl and slot 2 is
        // the included binding.
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.pb, 4);
        sViewsWithIds.put(R.id.vBottom, 5);
        sViewsWithIds.put(R.id.tv_tips, 6);
        sViewsWithIds.put(R.id.ll_loading, 7);
        sViewsWithIds.put(R.id.iv_loading, 8);
    }

    public FragmentInvoiceListBinding(DataBindingComponent bindingComponent, View view) {
        // The third argument, 1, reserves one local field to observe. onFieldChange sees it as
        // localFieldId 0, the child binding.
        super(bindingComponent, view, 1);
        Object[] bindings = mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.fl = (FrameLayout) bindings[1];
        this.fl.setTag(null);
        this.ivLoading = (AppCompatImageView) bindings[8];
        this.lSection = (ItemSectionTitleBinding) bindings[2];
        // Registers lSection as a child of this binding, so its rebind requests are handled
        // through this binding.
        setContainedBinding(this.lSection);
        this.llLoading = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pb = (FrameLayout) bindings[4];
        this.rv = (XRecyclerView) bindings[3];
        this.tvTips = (TextView) bindings[6];
        this.vBottom = (FrameLayout) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. 0x1 is set only when the child reports a change.
            mDirtyFlags = 0x2;
        }
        // Invalidates the child as well, so both layouts are rebound in the next pass.
        this.lSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding is pending if either it or the included child still has work to do.
        if (this.lSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * The child binding is the only observed field. Any other localFieldId returns false and sets
     * no bit.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLSection((ItemSectionTitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLSection(ItemSectionTitleBinding LSection, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. Any other field id from the child is
        // ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The outer layout has nothing to set itself. It only runs the child's pending bindings,
        // so the section title updates in the same pass.
        executeBindingsOn(this.lSection);
    }

    @NonNull
    public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentInvoiceListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_invoice_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_invoice_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentInvoiceListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoiceListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // If the tag matches this layout's marker, the binding is built. Any other tag, including
        // null, falls through to the exception.
        if ("layout/fragment_invoice_list_0".equals(view.getTag())) {
            return new FragmentInvoiceListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
