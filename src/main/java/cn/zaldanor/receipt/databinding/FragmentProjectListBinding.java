/*
 * Binds the fragment_project_list layout, which includes layout_offline as a child binding exposed
 * as offline, alongside a title bar, an add-project area, an EmptySupportRecyclerView and a bottom
 * View. The static block sets up sIncludes, which places the include in slot 2 under the parent at
 * slot 1, and sViewsWithIds for slots 3 to 10. The constructor registers offline as a contained
 * binding observed at local field 0. invalidateAll, hasPendingBindings and executeBindings each
 * act on both this binding and offline. When offline reports a whole-object change,
 * onChangeOffline sets dirty bit 1L, and a later executeBindings clears it and runs offline's
 * pending bindings.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.EmptySupportRecyclerView;

public class FragmentProjectListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppCompatImageView ivAdd;
    @NonNull
    public final AppCompatImageView ivLeft;
    @NonNull
    public final RelativeLayout ll;
    @NonNull
    public final LinearLayout llAddProject;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LayoutOfflineBinding offline;
    @NonNull
    public final RelativeLayout rlBar;
    @NonNull
    public final EmptySupportRecyclerView rv;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final View vBottom;
    /**
     * Bit 1L marks a change reported by offline and bit 2L marks invalidate-all; starting at -1L
     * sets both, along with every other bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentProjectListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to offline.
        super(bindingComponent, root, 1);
        // Eleven slots: the root at 0, ll at 1, the included offline binding at 2 and the ids at 3
        // to 10, matching the size given to IncludedLayouts.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.ivAdd = (AppCompatImageView)bindings[7];
        this.ivLeft = (AppCompatImageView)bindings[4];
        this.ll = (RelativeLayout)bindings[1];
        // ll had a tag because it hosts the include; it is cleared after mapping, like the root's.
        this.ll.setTag((Object)null);
        this.llAddProject = (LinearLayout)bindings[6];
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        // mapBindings stores the child's binding object in the slot, not its root view, so slot 2
        // is cast to the binding type.
        this.offline = (LayoutOfflineBinding)bindings[2];
        // Registers offline as a child of this binding, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.offline);
        this.rlBar = (RelativeLayout)bindings[3];
        this.rv = (EmptySupportRecyclerView)bindings[9];
        this.tvAdd = (TextView)bindings[8];
        this.tvTitle = (AppCompatTextView)bindings[5];
        this.vBottom = (View)bindings[10];
        this.setRootTag(root);
        // offline must already be assigned here, because invalidateAll calls into it.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Sets only the invalidate-all bit, replacing any pending bit 1L, since a full rebind
            // covers it anyway.
            this.mDirtyFlags = 2L;
        }

        // The child is invalidated too, so a full rebind also refreshes the included layout.
        this.offline.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own mask is checked first, under the lock, and the child is asked
            // only when that mask is zero.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.offline.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        boolean result;
        switch(localFieldId) {
            case 0:
                // Local field 0 is offline, as given by the 1 passed to the super constructor.
                result = this.onChangeOffline((LayoutOfflineBinding)object, fieldId);
                break;
            default:
                result = false;
        }

        return result;
    }

    private boolean onChangeOffline(LayoutOfflineBinding Offline, int fieldId) {
        // Only field id 0, a change to the whole object, marks this binding dirty; any other id
        // returns false, so no rebind follows from it.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                // OR-ing keeps a pending invalidate-all bit (2L) intact; with only that bit set
                // the mask becomes 3L.
                this.mDirtyFlags |= 1L;
            }

            return true;
        }
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            // The mask is zeroed before the child runs, so a change offline reports during its own
            // rebind sets bit 1L again and is not lost.
            this.mDirtyFlags = 0L;
        }

        // Runs the included binding's pending work as part of this binding's pass.
        executeBindingsOn(this.offline);
    }

    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag and returns the binding
        // it builds, cast to this type.
        return (FragmentProjectListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_project_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectListBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind before construction.
        return bind(inflater.inflate(R.layout.fragment_project_list, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentProjectListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectListBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Throws unless the view is a fragment_project_list root carrying its layout tag.
        if (!"layout/fragment_project_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentProjectListBinding(bindingComponent, view);
        }
    }

    static {
        // Sized 11, the same as the mapBindings array, so include slots and id slots share one
        // index space.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Under parent slot 1 (ll), the include tagged layout_offline goes to slot 2 and is
        // inflated from R.layout.layout_offline.
        sIncludes.setIncludes(1, new String[]{"layout_offline"}, new int[]{2}, new int[]{R.layout.layout_offline});
        // Id slots start at 3, because 0 to 2 are taken by the root, ll and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bar, 3);
        sViewsWithIds.put(R.id.iv_left, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_add_project, 6);
        sViewsWithIds.put(R.id.iv_add, 7);
        sViewsWithIds.put(R.id.tv_add, 8);
        sViewsWithIds.put(R.id.rv, 9);
        sViewsWithIds.put(R.id.v_bottom, 10);
    }
}
