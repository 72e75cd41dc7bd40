/*
 * Binds activity_auth by locating its views in one pass. mapBindings fills an array whose slot 0
 * is the root LinearLayout and whose slots 1 to 5 hold the views listed in sViewsWithIds, and the
 * constructor casts those slots into the parent's fields. The layout has no variables or
 * expressions, so the dirty flag only records whether a pass is pending.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zaldanor.receipt.R;

public class ActivityAuthBindingImpl extends ActivityAuthBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers must agree with the casts in the constructor, e.g. R.id.cb → 2 → (CheckBox)
    // bindings[2]. sIncludes is null because no layouts are included.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_protocol, 1);
    sViewsWithIds.put(R.id.cb, 2);
    sViewsWithIds.put(R.id.tv_cbtext, 3);
    sViewsWithIds.put(R.id.tv_noagree, 4);
    sViewsWithIds.put(R.id.tv_agree, 5);
  }

  public final LinearLayout mboundView0;

  /**
   * A nonzero value means a binding pass is pending. invalidateAll sets it to 1, and
   * executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public ActivityAuthBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 is the array size: the root slot plus five id'd views.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ActivityAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
    );
    // initialize
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    // Registers this binding on the root view, then marks everything dirty and schedules the first
    // pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    final long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
