/*
 * Screen for ordering and hiding categories. It loads categories through CategoryViewModel, splits
 * them into visible and hidden lists for CategoryAdapter, and lets rows be dragged in a
 * DragSortListView, where DragController guards one fixed row. Categories created elsewhere arrive
 * as posted events. Leaving the screen sends the new order only when it differs from the loaded
 * one.
 */
package cn.zaldanor.receipt.view.account;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import app.receipt.core.adapter.CategoryAdapter;
import app.receipt.core.ui.observer.AdapterDataObserver;
import app.receipt.core.ui.observer.ReorderObserver;

import com.test.generatedAPI.API.model.ConsumptionCategory;
import com.zaldanor.commons.utils.ToastUtils;
import com.mobeta.android.dslv.DragSortController;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.activity.CommonActivity;
import cn.zaldanor.receipt.common.manager.sensor.SensorEvent;
import cn.zaldanor.receipt.databinding.ActivityCategoryBinding;
import cn.zaldanor.receipt.view.common.ContainerActivity;
import cn.zaldanor.receipt.viewmodel.CategoryViewModel;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryActivity extends CommonActivity<ActivityCategoryBinding> {

    public CategoryViewModel viewModel;
    public CategoryAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CategoryActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category;
    }

    /**
     * The view model is fetched before initViews because the adapter is built with it. Observers
     * are attached before loadCategories starts the request.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        viewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);

        initViews();

        observeViewModel();
        observeEvents();

        viewModel.loadCategories();
    }

    public final void initViews() {
        SensorEvent.create("category_setting_page").send();

        getBinding().ntb.setOnBackClickListener(view -> saveCategories());
        getBinding().ntb.setBackVisible(true);

        getBinding().list.setDivider(null);

        adapter = new CategoryAdapter(this, viewModel);
        getBinding().list.setDropListener(adapter);
        DragController controller = new DragController(getBinding().list, adapter);
        getBinding().list.setFloatViewManager(controller);
        getBinding().list.setOnTouchListener(controller);
        getBinding().list.setAdapter(adapter);

        getBinding().llAdd.setOnClickListener(view -> {
            SensorEvent.create("category_setting_add").send();
            ContainerActivity.start(this);
        });
    }

    public final void observeViewModel() {
        viewModel.getCategoriesData().observe(this, resource -> {
            if (resource == null) {
                return;
            }

            switch (resource.status) {
                case LOADING:
                    showLoading(true);
                    break;
                case SUCCESS:
                    showLoading(false);
                    // Rows are split by isHidden, keeping the order from resource.data inside each
                    // list. resource.data is assumed non-null on SUCCESS.
                    List<ConsumptionCategory> records = new ArrayList<>();
                    List<ConsumptionCategory> hiddenRecords = new ArrayList<>();
                    for (ConsumptionCategory category : resource.data.getRecords()) {
                        if (category.isHidden()) {
                            hiddenRecords.add(category);
                        } else {
                            records.add(category);
                        }
                    }
                    adapter.setData(records, hiddenRecords);
                    break;
                case FAILED:
                    showLoading(false);
                    ToastUtils.showToast(resource.message);
                    break;
            }
        });

        viewModel.getReorderData().observe(this, new ReorderObserver(this));
    }

    public final void observeEvents() {
        // CategoryAddFragment posts the category it created.
        subscribeEvent(ConsumptionCategory.class, category -> adapter.addCategory(category));
    }

    public final void saveCategories() {
        SensorEvent.create("category_setting_back").send();

        List<Long> ids = adapter.getIdsByType(CategoryAdapter.TYPE_ALL);
        List<Long> visibleIds = adapter.getIdsByType(CategoryAdapter.TYPE_VISIBLE);
        // When hasChanged finds no difference, the screen closes without a request. Otherwise it
        // stays open, and the request's result goes to the ReorderObserver built with this
        // activity.
        if (!viewModel.hasChanged(ids, visibleIds)) {
            finish();
            return;
        }

        viewModel.reorderCategories(ids, visibleIds);
    }

    /**
     * Refuses drags that start on the row at dragPosition and keeps the float view from crossing
     * that row. The AdapterDataObserver registered on the adapter is given this controller, the
     * activity and the adapter.
     */
    public class DragController extends DragSortController {

        public DragSortListView listView;
        public CategoryAdapter adapter;
        public int floatViewHeight = -1;

        // 拖动的view位置
        public int position;
        // 不可拖动的项的位置，浮动的view不能越过它
        public int dragPosition;

        public DragController(DragSortListView dslv, CategoryAdapter adapter) {
            // Drags start from the view with id iv_drag. Removal is turned off, so rows can only
            // be moved.
            super(dslv, R.id.iv_drag, 2, 0);
            setRemoveEnabled(false);
            listView = dslv;
            this.adapter = adapter;

            adapter.registerDataSetObserver(new AdapterDataObserver(this, CategoryActivity.this, adapter));
        }

        @Override
        public int startDragPosition(MotionEvent ev) {
            // Returning -1 tells the list not to start a drag, so the row at dragPosition cannot
            // be picked up; other hits on the handle pass through.
            int pos = super.dragHandleHitPosition(ev);

            if (pos == dragPosition) {
                return -1;
            }

            return pos;
        }

        @Override
        public View onCreateFloatView(int position) {
            // Recorded so onDragFloatView knows which side of the fixed row the drag began on. The
            // float view is a new adapter view, not a recycled one.
            this.position = position;
            return adapter.getView(position, null, listView);
        }

        @Override
        public void onDestroyFloatView(View floatView) {
        }

        @Override
        public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
            int firstPosition = listView.getFirstVisiblePosition();
            int divideHeight = listView.getDividerHeight();

            if (floatViewHeight == -1) {
                floatViewHeight = floatView.getHeight();
            }

            // getChildAt takes an index among visible children, hence the subtraction. When the
            // fixed row is off screen, the result is null and no clamp applies.
            View dragView = listView.getChildAt(dragPosition - firstPosition);
            if (dragView != null) {
                // The float top of a row from below cannot rise above the fixed row's bottom plus
                // the divider. For example, with that bottom at 300, a divider of 2 and
                // floatPoint.y at 250, y becomes 302. A row from above keeps its float bottom
                // above the fixed row's top.
                if (position > dragPosition) {
                    final int limitY = dragView.getBottom() + divideHeight;
                    if (floatPoint.y < limitY) {
                        floatPoint.y = limitY;
                    }
                } else {
                    final int limitY = dragView.getTop() - divideHeight - floatView.getHeight();
                    if (floatPoint.y > limitY) {
                        floatPoint.y = limitY;
                    }
                }
            }
        }
    }

    public final void showLoading(boolean visible) {

    }

    @Override
    public void onBackPressed() {
        saveCategories();
    }
}
