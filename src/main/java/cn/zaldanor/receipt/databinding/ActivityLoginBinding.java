/*
 * Binds the activity_login layout to an object whose public final fields hold its account and
 * password inputs, its verify-code and term text views, its login button and three image views. A
 * static bind or inflate call first checks the root view's layout tag. The constructor then
 * fetches each view through mapBindings by its id and marks the binding dirty. No variables or
 * observed fields are handled, so a rebind pass only clears the dirty flag.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zaldanor.receipt.R;

public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the ids take slots 1 to 8, and the array size passed below is 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_account, 1);
        sViewsWithIds.put(R.id.et_psd, 2);
        sViewsWithIds.put(R.id.tv_get_verify_code, 3);
        sViewsWithIds.put(R.id.btn_login, 4);
        sViewsWithIds.put(R.id.ll_weibo, 5);
        sViewsWithIds.put(R.id.ll_qq, 6);
        sViewsWithIds.put(R.id.ll_weixin, 7);
        sViewsWithIds.put(R.id.tv_term, 8);
    }
    // views
    public final android.support.v7.widget.AppCompatButton btnLogin;
    public final android.support.v7.widget.AppCompatEditText etAccount;
    public final android.support.v7.widget.AppCompatEditText etPsd;
    public final android.support.v7.widget.AppCompatImageView llQq;
    public final android.support.v7.widget.AppCompatImageView llWeibo;
    public final android.support.v7.widget.AppCompatImageView llWeixin;
    private final android.widget.RelativeLayout mboundView0;
    public final TextView tvGetVerifyCode;
    public final TextView tvTerm;

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is the count of observed local fields. It is zero here, so
        // onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btnLogin = (android.support.v7.widget.AppCompatButton) bindings[4];
        this.etAccount = (android.support.v7.widget.AppCompatEditText) bindings[1];
        this.etPsd = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.llQq = (android.support.v7.widget.AppCompatImageView) bindings[6];
        this.llWeibo = (android.support.v7.widget.AppCompatImageView) bindings[5];
        this.llWeixin = (android.support.v7.widget.AppCompatImageView) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked. Calling bind again on this same view would then
        // fail the tag check and throw.
        this.mboundView0.setTag(null);
        this.tvGetVerifyCode = (TextView) bindings[3];
        this.tvTerm = (TextView) bindings[8];
        setRootTag(root);
        // Runs last, so every view field is assigned before a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses, and it stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags under the lock, so a change flagged during the pass stays set
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, cn.zaldanor.receipt.R.layout.activity_login, root, attachToRoot, bindingComponent);
        }
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityLoginBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            // Inflates with no parent and without attaching, then hands the view to bind for the
            // tag check.
            return bind(inflater.inflate(cn.zaldanor.receipt.R.layout.activity_login, null, false), bindingComponent);
        }
    public static ActivityLoginBinding bind(View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag, or the root of a different layout, fails this equals check and throws with
        // the tag in the message.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivityLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
