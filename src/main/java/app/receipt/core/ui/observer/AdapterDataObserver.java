/*
 * Registered as a DataSetObserver, it copies CategoryAdapter's divider position into the drag
 * controller's dragPosition after every data set change.
 */
package app.receipt.core.ui.observer;

import android.database.DataSetObserver;

import app.receipt.core.adapter.CategoryAdapter;

import cn.zaldanor.receipt.view.account.CategoryActivity;

/**
 * Keeps the drag controller's fixed row on the adapter's divider whenever the list changes.
 */
public class AdapterDataObserver extends DataSetObserver {

    private final CategoryActivity.DragController controller;
    private final CategoryAdapter adapter;

    public AdapterDataObserver(CategoryActivity.DragController controller, CategoryActivity activity,
                               CategoryAdapter adapter) {
        this.controller = controller;
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        // The divider is the null entry, so its index moves whenever a row is toggled, added or
        // dropped across it. For example, in [A, B, C, divider, D], toggling B moves the divider
        // from 3 to 2.
        controller.dragPosition = adapter.getDividerPosition();
    }
}
