package app.receipt.main.callback;

import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.CategoryViewModel;

import lib.receipt.api.model.category.CreateCategoryMessage;

/**
 * Hands the created category to the view model's create data.
 */
public class CategoryCreateListener extends BaseRepository.SimpleConnectorListener<CreateCategoryMessage> {

    public CategoryCreateListener(CategoryViewModel viewModel) {
        super(viewModel.getCreateData());
    }
}
