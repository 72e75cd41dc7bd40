/*
 * Binds seven views of one layout to typed fields for code that drives them directly; no data is
 * bound. One table key comes from R.id.bottom in the imported R class, while the others are
 * literal ints. mapBindings places the matched views into a 7-slot array whose slot 0 is the root
 * RelativeLayout. invalidateAll marks one dirty bit under the lock and requests a rebind, and
 * executeBindings clears it again.
 */
package cn.zaldanor.receipt.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zaldanor.android.social.R;

public class FragmentShareBindingImpl extends FragmentShareBinding  {

    @Nullable
    public static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The symbolic id is looked up the same way as the literal keys. The view with this id
        // lands in slot 1, which is passed as the first LinearLayout argument.
        sViewsWithIds.put(R.id.bottom, 1);
        sViewsWithIds.put(2131296514, 2);
        sViewsWithIds.put(2131296544, 3);
        sViewsWithIds.put(2131296554, 4);
        sViewsWithIds.put(2131296520, 5);
        sViewsWithIds.put(2131296484, 6);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentShareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root slot plus the six table entries; a new id in the table needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called from the constructor, so a rebind is queued as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed local fields, so no change is ever reported and no rebind results
        // from this path.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flag is all this method does; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
