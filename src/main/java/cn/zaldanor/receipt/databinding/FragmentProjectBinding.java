/*
 * Binds the fragment_project layout and exposes fifteen id-bearing views as public fields: a top
 * bar with a back icon, title and two icons, a fragment container, bottom action layouts and two
 * plain Views. The root RelativeLayout stays private. The static block assigns each id a slot from
 * 1 to 15, and the constructor reads the array that mapBindings fills from those slots, with the
 * root at 0. Nothing is bound to data, so invalidateAll, executeBindings and hasPendingBindings
 * only set, clear and test a one-bit dirty mask. The inflate overloads and bind all reach the
 * constructor, either through DataBindingUtil or after checking the root's layout tag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;

public class FragmentProjectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final AppCompatImageView ivLeft;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llDelete;
    /**
     * Typed as an image view even though its name starts with ll; the cast in the constructor
     * follows the view type in the layout.
     */
    @NonNull
    public final AppCompatImageView llEdit;
    @NonNull
    public final LinearLayout llExport;
    @NonNull
    public final LinearLayout llManual;
    @NonNull
    public final LinearLayout llMove;
    @NonNull
    public final LinearLayout llShoot;
    /**
     * Also an image view; slot 4 in the constructor is cast to AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView llSort;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final RelativeLayout rlBar;
    @NonNull
    public final AppCompatTextView tvCancel;
    @NonNull
    public final AppCompatTextView tvProjectName;
    @NonNull
    public final View vBottom;
    @NonNull
    public final View vShadow;
    /**
     * Every bit is set until the first executeBindings, so the binding reports pending work right
     * after construction.
     */
    private long mDirtyFlags = -1L;

    public FragmentProjectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sixteen slots are the root plus the fifteen ids registered in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // The indices here do not follow declaration order; each one must equal the slot its id
        // gets in the static block, for example R.id.fragment_container to 8 for
        // fragmentContainer.
        this.fragmentContainer = (FrameLayout)bindings[8];
        this.ivLeft = (AppCompatImageView)bindings[2];
        this.llBottom = (LinearLayout)bindings[12];
        this.llDelete = (LinearLayout)bindings[13];
        this.llEdit = (AppCompatImageView)bindings[5];
        this.llExport = (LinearLayout)bindings[9];
        this.llManual = (LinearLayout)bindings[11];
        this.llMove = (LinearLayout)bindings[14];
        this.llShoot = (LinearLayout)bindings[10];
        this.llSort = (AppCompatImageView)bindings[4];
        this.mboundView0 = (RelativeLayout)bindings[0];
        // The root's tag is cleared after mapBindings has read it to place the root in slot 0.
        this.mboundView0.setTag((Object)null);
        this.rlBar = (RelativeLayout)bindings[1];
        this.tvCancel = (AppCompatTextView)bindings[6];
        this.tvProjectName = (AppCompatTextView)bindings[3];
        // vBottom and vShadow are plain Views, so the casts only need View.
        this.vBottom = (View)bindings[7];
        this.vShadow = (View)bindings[15];
        this.setRootTag(root);
        // Runs after all sixteen assignments, so the rebind it requests starts on a fully built
        // binding.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Setting the mask to 1L, instead of OR-ing in a bit, is enough because 1L is the only
            // bit this binding uses.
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
        // Returns true for any variable id and stores nothing.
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
            // Zeroing the mask under the lock makes hasPendingBindings return false once this has
            // run, unless invalidateAll is called again.
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag and returns the binding
        // it creates, which is cast here.
        return (FragmentProjectBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_project, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectBinding inflate(@NonNull LayoutInflater inflater, @NonNull DataBindingComponent bindingComponent) {
        // Inflated without a parent or attachment, and then checked by bind.
        return bind(inflater.inflate(R.layout.fragment_project, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentProjectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProjectBinding bind(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Any view that is not a fragment_project root, or has no tag, makes this throw.
        if (!"layout/fragment_project_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentProjectBinding(bindingComponent, view);
        }
    }

    static {
        // Built once at class load and shared by every instance; slot numbers must stay in step
        // with the constructor's casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bar, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.tv_project_name, 3);
        sViewsWithIds.put(R.id.ll_sort, 4);
        sViewsWithIds.put(R.id.ll_edit, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.v_bottom, 7);
        sViewsWithIds.put(R.id.fragment_container, 8);
        sViewsWithIds.put(R.id.ll_export, 9);
        sViewsWithIds.put(R.id.ll_shoot, 10);
        sViewsWithIds.put(R.id.ll_manual, 11);
        sViewsWithIds.put(R.id.ll_bottom, 12);
        sViewsWithIds.put(R.id.ll_delete, 13);
        sViewsWithIds.put(R.id.ll_move, 14);
        sViewsWithIds.put(R.id.v_shadow, 15);
    }
}
