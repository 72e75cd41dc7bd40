/*
 * Wraps the inflated fragment_main layout in a data binding object that has no variables and
 * exposes its root FrameLayout as fragmentContainer. Every static inflate and bind overload ends
 * in the constructor, either through DataBindingUtil or after bind checks the root's layout tag.
 * The constructor maps the views, re-tags the root and calls invalidateAll, which sets the dirty
 * mask and requests a rebind. executeBindings later zeroes the mask, and hasPendingBindings
 * reports whether it is still non-zero.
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
import android.widget.FrameLayout;

import cn.zaldanor.receipt.R;

public class FragmentMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings; invalidateAll narrows it to the single bit 1L.
     */
    private long mDirtyFlags = -1L;

    public FragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has one slot and there is no include or id table, so index 0 can only be the
        // tagged root view, which is the FrameLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.fragmentContainer = (FrameLayout)bindings[0];
        // The layout tag is cleared only after mapBindings has used it to place the view in slot
        // 0; clearing it first would leave the slot empty.
        this.fragmentContainer.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value means a rebind is pending; 1L is the only bit this binding uses.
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
            // Reading and zeroing under the lock means a concurrent invalidateAll lands either
            // before this block and is consumed here, or after it and stays pending.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (FragmentMainBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_main, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMainBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_main carries this exact tag; any other view,
        // including one with no tag, throws with the tag it found in the message.
        if (!"layout/fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMainBinding(bindingComponent, view);
        }
    }
}
