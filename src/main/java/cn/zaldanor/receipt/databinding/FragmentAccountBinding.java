/*
 * Binds the fragment_account resource: ten views, among them five AccountMenuItem rows, a
 * CircleImageView and two text views, are cast into public fields for callers to wire up.
 * mapBindings fills an eleven-slot array, where slot 0 is the LinearLayout root and slots 1 to 10
 * follow the static id table. Nothing is bound to variables, so invalidateAll sets one dirty bit
 * and executeBindings clears it. The static inflate overloads all reach either
 * DataBindingUtil.inflate or bind, and bind checks the root tag first.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.AccountMenuItem;
import cn.zaldanor.receipt.common.widget.CircleImageView;

public class FragmentAccountBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot number is the index the constructor reads, so renumbering an entry needs the
     * matching read changed too.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_account, 1);
        sViewsWithIds.put(R.id.iv_account, 2);
        sViewsWithIds.put(R.id.tv_account, 3);
        sViewsWithIds.put(R.id.ll_share, 4);
        sViewsWithIds.put(R.id.ami_rate, 5);
        sViewsWithIds.put(R.id.ami_feedback, 6);
        sViewsWithIds.put(R.id.ami_about, 7);
        sViewsWithIds.put(R.id.ami_corporate, 8);
        sViewsWithIds.put(R.id.ami_settings, 9);
        sViewsWithIds.put(R.id.tv_debug, 10);
    }

    public final AccountMenuItem amiAbout;
    public final AccountMenuItem amiCorporate;
    public final AccountMenuItem amiFeedback;
    public final AccountMenuItem amiRate;
    public final AccountMenuItem amiSettings;
    public final CircleImageView ivAccount;
    public final LinearLayout llAccount;
    public final LinearLayout llShare;
    /**
     * Root LinearLayout; callers reach it through getRoot.
     */
    private final LinearLayout mboundView0;
    public final TextView tvAccount;
    public final AppCompatTextView tvDebug;
    private long mDirtyFlags;

    public FragmentAccountBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.mDirtyFlags = -1L;
        // Eleven slots: the root plus the ten ids. If a view type in the layout changes, the
        // matching cast throws ClassCastException.
        Object[] bindings = mapBindings(component, root, 11, sIncludes, sViewsWithIds);
        this.amiAbout = (AccountMenuItem) bindings[7];
        this.amiCorporate = (AccountMenuItem) bindings[8];
        this.amiFeedback = (AccountMenuItem) bindings[6];
        this.amiRate = (AccountMenuItem) bindings[5];
        this.amiSettings = (AccountMenuItem) bindings[9];
        this.ivAccount = (CircleImageView) bindings[2];
        this.llAccount = (LinearLayout) bindings[1];
        this.llShare = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // bind has already checked this tag; setRootTag below stores this binding on the root in
        // its place.
        this.mboundView0.setTag(null);
        this.tvAccount = (TextView) bindings[3];
        this.tvDebug = (AppCompatTextView) bindings[10];
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass.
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

    public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into root via DataBindingUtil and casts the binding it returns for this layout
        // id.
        return (FragmentAccountBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_account, root, attachToRoot, bindingComponent);
    }

    public static FragmentAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAccountBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, then passed to bind.
        return bind(inflater.inflate(R.layout.fragment_account, null, false), bindingComponent);
    }

    public static FragmentAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root without this layout's tag, throwing a RuntimeException that shows the tag
        // found.
        if ("layout/fragment_account_0".equals(view.getTag())) {
            return new FragmentAccountBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
