/*
 * Binds the fragment_about_us resource and pushes five string variables into five text views. Each
 * setter stores its value, sets its own dirty bit, notifies its property id and requests a rebind.
 * executeBindings later takes the accumulated bits under the lock. It then calls
 * TextViewBindingAdapter.setText only for views whose own bit, or the full-rebind bit 32, is set.
 * mapBindings fills a thirteen-slot array: slots 0 to 5 hold the root and the five bound text
 * views, and slots 6 to 12 come from the static id table.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class FragmentAboutUsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 are absent from this table; mapBindings places those views by their own binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar, 6);
        sViewsWithIds.put(R.id.tv_detail, 7);
        sViewsWithIds.put(R.id.ll_phone, 8);
        sViewsWithIds.put(R.id.ll_email, 9);
        sViewsWithIds.put(R.id.ll_wechat, 10);
        sViewsWithIds.put(R.id.ll_qq, 11);
        sViewsWithIds.put(R.id.ll_office, 12);
    }

    public final NormalToolbar bar;
    public final LinearLayout llEmail;
    public final LinearLayout llOffice;
    public final LinearLayout llPhone;
    public final LinearLayout llQq;
    public final LinearLayout llWechat;
    private String mEmail;
    private String mPhone;
    private String mQq;
    private final RelativeLayout mboundView0;
    private final AppCompatTextView mboundView1;
    private final AppCompatTextView mboundView2;
    private final AppCompatTextView mboundView3;
    private final AppCompatTextView mboundView4;
    private final AppCompatTextView mboundView5;
    private String mWeb;
    private String mWechat;
    public final AppCompatTextView tvDetail;
    /**
     * Bits 1, 2, 4, 8 and 16 mark mPhone, mWeb, mWechat, mEmail and mQq as changed; bit 32 means
     * rebind every view.
     */
    private long mDirtyFlags;

    public FragmentAboutUsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        this.mDirtyFlags = -1L;
        // Thirteen slots: the root at 0, the bound text views at 1 to 5, and the seven ids above
        // at 6 to 12.
        Object[] bindings = mapBindings(component, root, 13, sIncludes, sViewsWithIds);
        this.bar = (NormalToolbar) bindings[6];
        this.llEmail = (LinearLayout) bindings[9];
        this.llOffice = (LinearLayout) bindings[12];
        this.llPhone = (LinearLayout) bindings[8];
        this.llQq = (LinearLayout) bindings[11];
        this.llWechat = (LinearLayout) bindings[10];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // bind already checked the root's tag, so it is cleared here along with those of the bound
        // text views below. setRootTag then records the binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvDetail = (AppCompatTextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 lies outside every setter's bit, and each mask in executeBindings includes it, so
            // the pass after this call updates all five text views.
            this.mDirtyFlags = 32;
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
        boolean variableSet = true;
        if (2 == variableId) {
            setPhone((String) variable);
        } else if (4 == variableId) {
            setWeb((String) variable);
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

    public void setPhone(String Phone) {
        this.mPhone = Phone;
        synchronized (this) {
            // Bit 1, tested by mask 33 to update mboundView1. It is set even when the same value
            // is stored again.
            this.mDirtyFlags |= 1;
        }
        // Property id 2 is the same id that setVariable maps to setPhone.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public String getPhone() {
        return this.mPhone;
    }

    public void setWeb(String Web) {
        this.mWeb = Web;
        synchronized (this) {
            // Bit 2, tested by mask 34 to update mboundView5.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public String getWeb() {
        return this.mWeb;
    }

    public void setWechat(String Wechat) {
        this.mWechat = Wechat;
        synchronized (this) {
            // Bit 4, tested by mask 36 to update mboundView3.
            this.mDirtyFlags |= 4;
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
            // Bit 8, tested by mask 40 to update mboundView2.
            this.mDirtyFlags |= 8;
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
            // Bit 16, tested by mask 48 to update mboundView4.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public String getQq() {
        return this.mQq;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a setter called during this
            // pass sets a fresh bit and requests another pass, rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Current values are read into locals after the lock is released; the checks below decide
        // which of them are applied.
        String Phone = this.mPhone;
        String Web = this.mWeb;
        String Wechat = this.mWechat;
        String Email = this.mEmail;
        String Qq = this.mQq;
        // Each mask is one setter bit plus 32. Example: setWechat then setQq before a pass gives
        // flags 20. 36 & 20 = 4 and 48 & 20 = 16, so mboundView3 and mboundView4 are updated,
        // while masks 33, 40 and 34 give 0 and leave the other three views alone.
        if ((33 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, Phone);
        }
        if ((40 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, Email);
        }
        if ((36 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, Wechat);
        }
        if ((48 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, Qq);
        }
        if ((34 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, Web);
        }
    }

    public static FragmentAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates into root through DataBindingUtil; the cast relies on this layout id mapping to
     * this class.
     */
    public static FragmentAboutUsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentAboutUsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_about_us, root, attachToRoot, bindingComponent);
    }

    public static FragmentAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAboutUsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then binds through the tag check.
        return bind(inflater.inflate(R.layout.fragment_about_us, null, false), bindingComponent);
    }

    public static FragmentAboutUsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAboutUsBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without this layout's marker, including one with no tag, throws a
        // RuntimeException showing the tag found.
        if ("layout/fragment_about_us_0".equals(view.getTag())) {
            return new FragmentAboutUsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
