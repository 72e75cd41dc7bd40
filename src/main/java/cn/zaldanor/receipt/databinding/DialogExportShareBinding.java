/*
 * Binds the views of the dialog_export_share resource, four LinearLayout rows and a close image,
 * to public fields. The constructor asks mapBindings for a six-slot array. Slot 0 is the
 * RelativeLayout root, and the other slots follow the id table in the static block. No variables
 * are declared, so the binding pass only clears dirty bits. The inflate overloads all end in
 * DataBindingUtil or in bind, which checks the root tag before construction.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;

public class DialogExportShareBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table; each slot number here is the index the constructor reads back from the
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_wechat, 1);
        sViewsWithIds.put(R.id.ll_circle, 2);
        sViewsWithIds.put(R.id.ll_dingding, 3);
        sViewsWithIds.put(R.id.ll_qq, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
    }

    public final AppCompatImageView ivClose;
    public final LinearLayout llCircle;
    public final LinearLayout llDingding;
    public final LinearLayout llQq;
    public final LinearLayout llWechat;
    /**
     * Root RelativeLayout; callers get it from getRoot rather than from a public field.
     */
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    public DialogExportShareBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.mDirtyFlags = -1L;
        // Six slots: the root at 0 plus the five ids. Each cast assumes the view type the layout
        // declares.
        Object[] bindings = mapBindings(component, root, 6, sIncludes, sViewsWithIds);
        this.ivClose = (AppCompatImageView) bindings[5];
        this.llCircle = (LinearLayout) bindings[2];
        this.llDingding = (LinearLayout) bindings[3];
        this.llQq = (LinearLayout) bindings[4];
        this.llWechat = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the initial all-ones value with the single full-rebind bit and schedules a
        // pass.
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

    public static DialogExportShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated tree is added to root. The cast relies on
     * DataBindingUtil mapping this layout id to this class.
     */
    public static DialogExportShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogExportShareBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_export_share, root, attachToRoot, bindingComponent);
    }

    public static DialogExportShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Parentless inflation followed by bind, which applies the same tag check as for a view
     * inflated elsewhere.
     */
    public static DialogExportShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_export_share, null, false), bindingComponent);
    }

    public static DialogExportShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view whose tag is not this layout's marker, for example a view from another layout, throws
     * a RuntimeException that names the tag it had.
     */
    public static DialogExportShareBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/dialog_export_share_0".equals(view.getTag())) {
            return new DialogExportShareBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
