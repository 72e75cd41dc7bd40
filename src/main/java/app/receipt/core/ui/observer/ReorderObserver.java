/*
 * Reacts to each state of the request that saves the category order. It shows a loading indicator
 * while the request runs, finishes the activity on success, and shows the message as a toast on
 * failure.
 */
package app.receipt.core.ui.observer;

import android.arch.lifecycle.Observer;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.view.account.CategoryActivity;

import com.zaldanor.commons.utils.ToastUtils;

import lib.receipt.api.model.category.ReorderCategoriesMessage;

/**
 * The category screen closes once its new order is saved, and stays open with the error if not.
 */
public class ReorderObserver implements Observer<Resource<ReorderCategoriesMessage>> {

    private final CategoryActivity activity;

    public ReorderObserver(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Resource<ReorderCategoriesMessage> resource) {
        if (resource == null) {
            // Null values are ignored, since reading status from null would throw.
            return;
        }
        // Any other status leaves the screen as it is.
        switch (resource.status) {
            case LOADING:
                activity.showLoading(true);
                break;
            case SUCCESS:
                // The indicator is hidden before finishing or toasting, so it never outlives the
                // request.
                activity.showLoading(false);
                activity.finish();
                break;
            case FAILED:
                activity.showLoading(false);
                ToastUtils.showToast(resource.message);
                break;
        }
    }
}
