/*
 * Binds the fragment_project_create layout and exposes four id-bearing views: an outer
 * LinearLayout, a NormalToolbar, an AppCompatEditText title field and a RelativeLayout save area.
 * The root RelativeLayout is held privately. The static block gives those ids slots 1 to 4, and
 * the constructor casts each slot from the mapBindings array after reserving slot 0 for the root.
 * No variables or field observers exist, so the dirty mask only records whether executeBindings
 * has run since the last invalidateAll. The static inflate and bind overloads funnel into the
 * constructor.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentProjectCreateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppCompatEditText etTitle;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final RelativeLayout llSave;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final NormalToolbar ntb;
    /**
     * Every bit is set at creation, so the binding reads as pending until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentProjectCreateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots are the root plus the four ids in the static block; raising one without the
        // other leaves an index out of range or a field unassigned.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // etTitle reads slot 3 because R.id.et_title is put at 3 in the static block.
        this.etTitle = (AppCompatEditText)bindings[3];
        this.ll = (LinearLayout)bindings[1];
        this.llSave = (RelativeLayout)bindings[4];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // The tag on the root is cleared only after mapBindings has used it to locate the root.
        this.mboundView0.setTag((Object)null);
        this.ntb = (NormalToolbar)bindings[2];
        this.setRootTag(root);
        // invalidateAll comes last, so the rebind it requests finds every field assigned.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // 1L is the only dirty bit this binding ever sets.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports success for any id without keeping the value.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            default:
                result = false;
        }

        return result;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // The mask is read and zeroed under the lock, so an invalidateAll from another thread
            // is either consumed here or left pending.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentProjectCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding for the inflated view, and the result is cast to this
        // type.
        return (FragmentProjectCreateBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_project_create, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentProjectCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectCreateBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflated with no parent view, then handed to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_project_create, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentProjectCreateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectCreateBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Views not inflated as the fragment_project_create root, or untagged views, make this
        // throw.
        if (!"layout/fragment_project_create_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentProjectCreateBinding(bindingComponent, view);
        }
    }

    static {
        // Built once when the class loads; each slot here must match the index the constructor
        // reads for the same field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.ntb, 2);
        sViewsWithIds.put(R.id.et_title, 3);
        sViewsWithIds.put(R.id.ll_save, 4);
    }
}
