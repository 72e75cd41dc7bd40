package app.receipt.main.callback;

import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.CategoryViewModel;

import lib.receipt.api.model.category.ReorderCategoriesMessage;

/**
 * Hands the result of saving the category order to the view model's reorder data.
 */
public class CategoryReorderListener extends BaseRepository.SimpleConnectorListener<ReorderCategoriesMessage> {

    public CategoryReorderListener(CategoryViewModel viewModel) {
        super(viewModel.getReorderData());
    }
}
