/*
 * Binds the fragment_person_info layout and exposes eight id-bearing views as public fields, among
 * them a NormalToolbar, a CircleImageView and three AccountMenuItem rows, while keeping the root
 * LinearLayout private. The static block maps each view id to a slot from 1 to 8 in the array that
 * mapBindings fills, and slot 0 is the root. The constructor casts each slot into its field,
 * re-tags the root and calls invalidateAll. There are no variables or observed fields, so the
 * dirty mask only tracks the span between invalidateAll and executeBindings. All inflate and bind
 * overloads end in the constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.AccountMenuItem;
import cn.zaldanor.receipt.common.widget.CircleImageView;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentPersonInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AccountMenuItem amiName;
    @NonNull
    public final AccountMenuItem amiPhone;
    @NonNull
    public final AccountMenuItem amiWechat;
    @NonNull
    public final NormalToolbar bar;
    @NonNull
    public final CircleImageView ivAvatar;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final LinearLayout llOut;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlAvatar;
    /**
     * All bits are set at creation, so hasPendingBindings is true until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentPersonInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots are the root plus the eight ids in the static block; a slot added there needs
        // this count raised and a matching cast below, or the array is too short.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // Each index must match the slot given to the same id in the static block, for example
        // R.id.ami_name to 5, which becomes amiName.
        this.amiName = (AccountMenuItem)bindings[5];
        this.amiPhone = (AccountMenuItem)bindings[6];
        this.amiWechat = (AccountMenuItem)bindings[7];
        this.bar = (NormalToolbar)bindings[2];
        this.ivAvatar = (CircleImageView)bindings[4];
        this.ll = (LinearLayout)bindings[1];
        this.llOut = (LinearLayout)bindings[8];
        this.mboundView0 = (LinearLayout)bindings[0];
        // The root's layout tag is cleared once mapping has read it.
        this.mboundView0.setTag((Object)null);
        this.rlAvatar = (RelativeLayout)bindings[3];
        this.setRootTag(root);
        // Called last so that the rebind it schedules finds every field assigned.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        // The rebind is scheduled outside the lock, so the lock is held only while the mask is
        // written.
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value; no field of this class holds a
        // variable.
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
            // The mask is zeroed under the lock so a concurrent invalidateAll is never lost
            // between read and reset.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        return (FragmentPersonInfoBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_person_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no layout params from a container; bind then
        // checks its tag before constructing.
        return bind(inflater.inflate(R.layout.fragment_person_info, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPersonInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPersonInfoBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not the one the fragment_person_info root carries,
        // including an untagged view.
        if (!"layout/fragment_person_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentPersonInfoBinding(bindingComponent, view);
        }
    }

    static {
        // Built once when the class loads, before any constructor uses it in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.bar, 2);
        sViewsWithIds.put(R.id.rl_avatar, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.ami_name, 5);
        sViewsWithIds.put(R.id.ami_phone, 6);
        sViewsWithIds.put(R.id.ami_wechat, 7);
        sViewsWithIds.put(R.id.ll_out, 8);
    }
}
