/*
 * Binds the fragment_export_preview layout to typed fields: a root LinearLayout holding a
 * NormalToolbar and a WebView. The static inflate and bind factories either inflate that layout or
 * check the tag on a view that is already inflated, then call the constructor, which maps the
 * views into an indexed array and stores them. The layout has no variables, so the dirty flag only
 * records whether the first rebind is still pending, and executeBindings sets nothing on the
 * views.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentExportPreviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so ntb takes slot 1 and wv
     * takes slot 2, and the size 3 passed to mapBindings must be greater than the highest slot.
     */
    private static final SparseIntArray sViewsWithIds;
    public final NormalToolbar ntb;
    private final LinearLayout mboundView0;
    public final WebView wv;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll runs. Every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ntb, 1);
        sViewsWithIds.put(R.id.wv, 2);
    }

    public FragmentExportPreviewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bind() compares the root's plain tag with the layout marker, so once that tag is cleared
        // here, calling bind() again on the same view throws.
        this.mboundView0.setTag(null);
        this.ntb = (NormalToolbar) bindings[1];
        this.wv = (WebView) bindings[2];
        setRootTag(view);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once for the new
        // view tree.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, and it just means a rebind was requested.
            mDirtyFlags = 0x1l;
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

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock makes hasPendingBindings return false afterwards.
            // There are no values to apply.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentExportPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExportPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentExportPreviewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_export_preview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentExportPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExportPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind's tag check, unlike the four-argument
        // overload, which inflates through DataBindingUtil.
        return bind(inflater.inflate(R.layout.fragment_export_preview, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentExportPreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentExportPreviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not match, including a null tag, gets a RuntimeException that
        // shows the tag it found.
        if (!"layout/fragment_export_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExportPreviewBinding(bindingComponent, view);
    }
}
