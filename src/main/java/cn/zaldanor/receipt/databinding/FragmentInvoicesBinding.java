/*
 * Binds fragment_invoices to typed fields. The layout holds a top RelativeLayout with a left icon,
 * a project-name text and a share row; two tab frames, each with a text and a plain View; a row
 * with start, end and all entries; and a RecyclerView. It has no variables and no included
 * layouts, so the binding only maps views by id and tracks one rebind flag, which executeBindings
 * clears without touching any view. Callers get an instance from inflate or bind and add behaviour
 * through the public fields.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;

public class FragmentInvoicesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot, from 1 through 20, with slot 0 as the root. The bindings
     * array therefore needs 21 slots, and the constructor reads every field from the slot given
     * here.
     */
    private static final SparseIntArray sViewsWithIds;
    public final FrameLayout fl1;
    public final FrameLayout fl2;
    public final AppCompatImageView ivAll;
    public final AppCompatImageView ivLeft;
    public final LinearLayout ll;
    public final LinearLayout llAll;
    public final LinearLayout llEnd;
    public final LinearLayout llShare;
    public final LinearLayout llStart;
    private final LinearLayout mboundView0;
    public final RelativeLayout rlBar;
    public final RecyclerView rv;
    public final AppCompatTextView tv1;
    public final AppCompatTextView tv2;
    public final TextView tvEnd;
    public final AppCompatTextView tvProjectName;
    public final TextView tvStart;
    public final TextView tvTo;
    public final View v1;
    public final View v2;
    public final View vBottom;
    /**
     * Starts at -1 so hasPendingBindings is true from construction until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_bar, 1);
        sViewsWithIds.put(R.id.iv_left, 2);
        sViewsWithIds.put(R.id.tv_project_name, 3);
        sViewsWithIds.put(R.id.ll_share, 4);
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.fl_1, 6);
        sViewsWithIds.put(R.id.tv_1, 7);
        sViewsWithIds.put(R.id.v_1, 8);
        sViewsWithIds.put(R.id.fl_2, 9);
        sViewsWithIds.put(R.id.tv_2, 10);
        sViewsWithIds.put(R.id.v_2, 11);
        sViewsWithIds.put(R.id.v_bottom, 12);
        sViewsWithIds.put(R.id.ll_start, 13);
        sViewsWithIds.put(R.id.tv_start, 14);
        sViewsWithIds.put(R.id.tv_to, 15);
        sViewsWithIds.put(R.id.ll_end, 16);
        sViewsWithIds.put(R.id.tv_end, 17);
        sViewsWithIds.put(R.id.ll_all, 18);
        sViewsWithIds.put(R.id.iv_all, 19);
        sViewsWithIds.put(R.id.rv, 20);
    }

    /**
     * The 0 passed to super means no local fields are observed, which matches the empty switch in
     * onFieldChange.
     */
    public FragmentInvoicesBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The size 21 must be greater than the highest slot in sViewsWithIds, or mapping the last
        // view, rv in slot 20, would fall outside the array.
        Object[] bindings = mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds);
        this.fl1 = (FrameLayout) bindings[6];
        this.fl2 = (FrameLayout) bindings[9];
        this.ivAll = (AppCompatImageView) bindings[19];
        this.ivLeft = (AppCompatImageView) bindings[2];
        this.ll = (LinearLayout) bindings[5];
        this.llAll = (LinearLayout) bindings[18];
        this.llEnd = (LinearLayout) bindings[16];
        this.llShare = (LinearLayout) bindings[4];
        this.llStart = (LinearLayout) bindings[13];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root is the only view whose tag is cleared here. After this, bind() on the same view
        // fails its tag check.
        this.mboundView0.setTag(null);
        this.rlBar = (RelativeLayout) bindings[1];
        this.rv = (RecyclerView) bindings[20];
        this.tv1 = (AppCompatTextView) bindings[7];
        this.tv2 = (AppCompatTextView) bindings[10];
        this.tvEnd = (TextView) bindings[17];
        this.tvProjectName = (AppCompatTextView) bindings[3];
        this.tvStart = (TextView) bindings[14];
        this.tvTo = (TextView) bindings[15];
        // v1, v2 and vBottom are stored as plain Views, so callers can only use View methods on
        // them without casting.
        this.v1 = (View) bindings[8];
        this.v2 = (View) bindings[11];
        this.vBottom = (View) bindings[12];
        setRootTag(view);
        // Requests the one rebind that this layout ever needs, which does nothing but clear the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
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

    /**
     * Accepts every id and ignores the value, because the layout declares no variables.
     */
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
            // Clearing under the lock is the whole job: it turns hasPendingBindings back to false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentInvoicesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_invoices, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then relies on bind to check the layout marker before
        // building the binding.
        return bind(inflater.inflate(R.layout.fragment_invoices, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentInvoicesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInvoicesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose plain tag is not fragment_invoices' marker, for example one inflated from a
        // different layout, raises a RuntimeException that shows the tag it found.
        if (!"layout/fragment_invoices_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInvoicesBinding(bindingComponent, view);
    }
}
