/*
 * Maps activity_batch_check's views to slots in one mapBindings pass and hands them, cast to their
 * widget types, to the parent constructor; slot 0 is the root LinearLayout. With no variables,
 * observable fields or expressions, rebinding only moves the dirty flag between pending and clear.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.widget.NormalToolbar;

public class ActivityBatchCheckBindingImpl extends ActivityBatchCheckBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers: ntb takes 1 and ll 2, fl1, tv1 and v1 take 3 to 5, fl2, tv2 and v2 take 6 to
    // 8, and fragment_container 9. The constructor's casts depend on these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ntb, 1);
    sViewsWithIds.put(R.id.ll, 2);
    sViewsWithIds.put(R.id.fl1, 3);
    sViewsWithIds.put(R.id.tv1, 4);
    sViewsWithIds.put(R.id.v1, 5);
    sViewsWithIds.put(R.id.fl2, 6);
    sViewsWithIds.put(R.id.tv2, 7);
    sViewsWithIds.put(R.id.v2, 8);
    sViewsWithIds.put(R.id.fragment_container, 9);
  }

  public final LinearLayout mboundView0;

  /**
   * Starts with every bit set. invalidateAll narrows it to 1 and executeBindings to 0, and
   * hasPendingBindings reports any nonzero value as pending.
   */
  public long mDirtyFlags = -1L;

  public ActivityBatchCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 is the root slot plus nine id'd views.
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public ActivityBatchCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order is the parent's alphabetical one, so slots are picked out of sequence:
    // fl1 from 3, fl2 from 6, fragmentContainer from 9, ll from 2 and ntb from 1.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[6]
        , (FrameLayout) bindings[9]
        , (LinearLayout) bindings[2]
        , (NormalToolbar) bindings[1]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[7]
        , (View) bindings[5]
        , (View) bindings[8]
    );
    // initialize
    mboundView0 = (LinearLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    // Marks all dirty and requests the first pass once the root is tagged.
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
