/*
 * Binds fragment_feedback, exposing the toolbar, two edit texts and four contact rows, and fills
 * four private TextViews with contact lines built from four string variables: phone, email, WeChat
 * and QQ. Each setter stores its value, sets one dirty bit under the lock, notifies its property
 * id and requests a rebind. executeBindings then copies and clears the bits, formats a string
 * resource for each variable whose bit or the full-rebind bit 0x10 is set, and writes only those
 * TextViews. setVariable sends numeric variable ids to the same setters.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentFeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final NormalToolbar bar;
    public final AppCompatEditText etConnect;
    public final AppCompatEditText etFeedback;
    public final LinearLayout llEmail;
    public final LinearLayout llPhone;
    public final LinearLayout llQq;
    public final LinearLayout llWechat;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    // variables
    private String mEmail;
    private String mPhone;
    private String mQq;
    private String mWechat;
    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The four bound TextViews take slots 1 to 4 and are not listed here, so views with ids
        // start at slot 5. The array passed to mapBindings has 12 slots, numbered 0 through 11.
        sViewsWithIds.put(R.id.bar, 5);
        sViewsWithIds.put(R.id.et_feedback, 6);
        sViewsWithIds.put(R.id.et_connect, 7);
        sViewsWithIds.put(R.id.ll_phone, 8);
        sViewsWithIds.put(R.id.ll_email, 9);
        sViewsWithIds.put(R.id.ll_wechat, 10);
        sViewsWithIds.put(R.id.ll_qq, 11);
    }

    public FragmentFeedbackBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        this.bar = (NormalToolbar) bindings[5];
        this.etConnect = (AppCompatEditText) bindings[7];
        this.etFeedback = (AppCompatEditText) bindings[6];
        this.llEmail = (LinearLayout) bindings[9];
        this.llPhone = (LinearLayout) bindings[8];
        this.llQq = (LinearLayout) bindings[11];
        this.llWechat = (LinearLayout) bindings[10];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag means a later bind() on this same view fails the
        // layout-marker check.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit, above the variable bits 0x1 phone, 0x2 wechat, 0x4
            // email and 0x8 qq. With it set, every mask in executeBindings matches.
            mDirtyFlags = 0x10l;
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
     * Ids map as 1 email, 2 phone, 3 qq and 5 wechat. Any other id, such as 4, returns false and
     * changes nothing. A value that is not a String fails at the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setPhone((String) variable);
        } else if (5 == variableId) {
            setWechat((String) variable);
        } else if (1 == variableId) {
            setEmail((String) variable);
        } else if (3 == variableId) {
            setQq((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The value is stored before the bit is set, so the rebind this setter requests reads the new
     * value. There is no equality check: setting the same string again still marks the bit and
     * rebinds.
     */
    public void setPhone(String Phone) {
        this.mPhone = Phone;
        synchronized (this) {
            mDirtyFlags |= 0x1l;
        }
        // Uses the same id, 2, that setVariable maps to phone, so observers and setVariable agree
        // on the property.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public String getPhone() {
        return this.mPhone;
    }

    public void setWechat(String Wechat) {
        this.mWechat = Wechat;
        synchronized (this) {
            mDirtyFlags |= 0x2l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public String getWechat() {
        return this.mWechat;
    }

    public void setEmail(String Email) {
        this.mEmail = Email;
        synchronized (this) {
            mDirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public String getEmail() {
        return this.mEmail;
    }

    public void setQq(String Qq) {
        this.mQq = Qq;
        synchronized (this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public String getQq() {
        return this.mQq;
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
            mDirtyFlags = 0;
        }
        // These locals start as null, and each setText below runs under the same mask as its
        // formatting step. A TextView whose bit is clear is left as it is, not cleared.
        java.lang.String PhonemRes0MboundView1Resources = null;
        java.lang.String qqMboundView4 = null;
        java.lang.String EmailmRes0MboundView2Resources = null;
        java.lang.String WechatmRes0MboundView3Resources = null;
        // All four fields are read outside the lock, but only the ones whose bits are dirty are
        // used below.
        java.lang.String phone = this.mPhone;
        java.lang.String wechat = this.mWechat;
        java.lang.String qq = this.mQq;
        java.lang.String email = this.mEmail;

        // bit 0x10 means a full rebind, the lower bits mark a single changed variable
        if ((dirtyFlags & 0x11l) != 0) {
            if (mboundView1 != null) {
                // The resources come from the view itself, and the variable is passed as the
                // format argument of the phone string.
                PhonemRes0MboundView1Resources = mboundView1.getResources().getString(R.string.feedback_connect_phone, phone);
            }
        }
        if ((dirtyFlags & 0x14l) != 0) {
            if (mboundView2 != null) {
                EmailmRes0MboundView2Resources = mboundView2.getResources().getString(R.string.feedback_connect_email, email);
            }
        }
        if ((dirtyFlags & 0x12l) != 0) {
            if (mboundView3 != null) {
                WechatmRes0MboundView3Resources = mboundView3.getResources().getString(R.string.feedback_connect_wechat, wechat);
            }
        }
        if ((dirtyFlags & 0x18l) != 0) {
            if (mboundView4 != null) {
                // QQ uses the group string resource and fills it the same way as the other three
                // lines.
                qqMboundView4 = mboundView4.getResources().getString(R.string.feedback_connect_qq_group, qq);
            }
        }
        // All formatting happens before any setText, and the masks are the same, so each TextView
        // is written at most once per pass.
        if ((dirtyFlags & 0x11l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, PhonemRes0MboundView1Resources);
        }
        if ((dirtyFlags & 0x14l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, EmailmRes0MboundView2Resources);
        }
        if ((dirtyFlags & 0x12l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, WechatmRes0MboundView3Resources);
        }
        if ((dirtyFlags & 0x18l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, qqMboundView4);
        }
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFeedbackBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_feedback, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_feedback, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFeedbackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's marker, which also covers a root whose tag
        // was already cleared by an earlier binding.
        if (!"layout/fragment_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedbackBinding(bindingComponent, view);
    }
}
