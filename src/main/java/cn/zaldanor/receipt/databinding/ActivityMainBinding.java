/*
 * Binds the activity_main layout to typed fields for its fragment container, its bottom rows, its
 * shadow view and three nested bindings for the included shot, export and project layouts. The
 * constructor gets views and nested bindings from mapBindings, makes each nested binding
 * contained, then invalidates everything. Each nested binding is an observed local field: a change
 * to one sets that binding's own dirty bit. invalidateAll, hasPendingBindings and executeBindings
 * each carry on to the three nested bindings in turn.
 */
package cn.zaldanor.receipt.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zaldanor.receipt.common.widget.BottomToolbar;

public class ActivityMainBinding extends ViewDataBinding {
    /**
     * Lists the layouts included directly under the root (index 0), with their binding slots 1 to
     * 3 and their layout resources. mapBindings creates a nested binding object for each of them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_showcase_main_shot", "layout_showcase_main_export", "layout_showcase_main_project"},
            new int[] {1, 2, 3},
            new int[] {cn.zaldanor.receipt.R.layout.layout_showcase_main_shot,
                    cn.zaldanor.receipt.R.layout.layout_showcase_main_export,
                    cn.zaldanor.receipt.R.layout.layout_showcase_main_project});
        // Views found by id take slots 4 to 9, after the root and the three includes, which gives
        // the 10 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.fragment_container, 4);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.bt, 5);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.ll_bottom, 6);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.ll_delete, 7);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.ll_move, 8);
        sViewsWithIds.put(cn.zaldanor.receipt.R.id.v_shadow, 9);
    }
    // views
    public final BottomToolbar bt;
    public final FrameLayout fragmentContainer;
    public final LayoutShowcaseMainExportBinding lExport;
    public final LayoutShowcaseMainProjectBinding lProject;
    public final LayoutShowcaseMainShotBinding lShot;
    public final LinearLayout llBottom;
    public final LinearLayout llDelete;
    public final LinearLayout llMove;
    private final android.widget.RelativeLayout mboundView0;
    public final View vShadow;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares three observed local fields, ids 0 to 2, one per nested binding. These ids
        // match the cases in onFieldChange.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bt = (BottomToolbar) bindings[5];
        this.fragmentContainer = (FrameLayout) bindings[4];
        this.lExport = (LayoutShowcaseMainExportBinding) bindings[2];
        // Registers this binding as the container of the nested one, so the nested binding's
        // rebinds run through this binding's pass.
        setContainedBinding(this.lExport);
        this.lProject = (LayoutShowcaseMainProjectBinding) bindings[3];
        setContainedBinding(this.lProject);
        this.lShot = (LayoutShowcaseMainShotBinding) bindings[1];
        setContainedBinding(this.lShot);
        this.llBottom = (LinearLayout) bindings[6];
        this.llDelete = (LinearLayout) bindings[7];
        this.llMove = (LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vShadow = (View) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the bit above the three per-include bits, so a full invalidate
                // can be told apart from a change to a single include.
                mDirtyFlags = 0x8L;
        }
        // The nested bindings are invalidated as well, so that the next pass refreshes them too.
        lShot.invalidateAll();
        lExport.invalidateAll();
        lProject.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any nested binding counts as pending here. The checks stop at the first
        // one that returns true.
        if (lShot.hasPendingBindings()) {
            return true;
        }
        if (lExport.hasPendingBindings()) {
            return true;
        }
        if (lProject.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the flag mapping at the end of the class: 0 is lShot, 1 is
        // lExport, 2 is lProject. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLShot((LayoutShowcaseMainShotBinding) object, fieldId);
            case 1 :
                return onChangeLExport((LayoutShowcaseMainExportBinding) object, fieldId);
            case 2 :
                return onChangeLProject((LayoutShowcaseMainProjectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLShot(LayoutShowcaseMainShotBinding LShot, int fieldId) {
        // Only fieldId 0 marks this include dirty and returns true. Any other field id returns
        // false and sets no flag.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
        }
        return false;
    }
    private boolean onChangeLExport(LayoutShowcaseMainExportBinding LExport, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Example: after invalidateAll the flags are 0x8. A change here makes them
                        // 0x8 | 0x2 = 0xA until the next pass clears them.
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
        }
        return false;
    }
    private boolean onChangeLProject(LayoutShowcaseMainProjectBinding LProject, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so changes flagged during
        // the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the nested bindings in a fixed order: shot, then export, then project.
        executeBindingsOn(lShot);
        executeBindingsOn(lExport);
        executeBindingsOn(lProject);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
            return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, cn.zaldanor.receipt.R.layout.activity_main, root, attachToRoot, bindingComponent);
        }
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityMainBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
            // Inflates with no parent and without attaching, then passes the view to bind.
            return bind(inflater.inflate(cn.zaldanor.receipt.R.layout.activity_main, null, false), bindingComponent);
        }
    public static ActivityMainBinding bind(View view) {
            return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
        }
    public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_main carries this tag. Any other view, or a null tag, throws
        // with the tag in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new ActivityMainBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): lShot
        flag 1 (0x2L): lExport
        flag 2 (0x4L): lProject
        flag 3 (0x8L): null
    flag mapping end*/
}
