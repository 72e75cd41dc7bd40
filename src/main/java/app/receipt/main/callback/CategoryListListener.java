package app.receipt.main.callback;

import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.CategoryViewModel;

import com.test.generatedAPI.API.model.ConsumptionCategory;

import java.util.List;

import lib.receipt.api.model.category.CategoriesMessage;

/**
 * Records the loaded order as the baseline that CategoryViewModel.hasChanged compares with: the
 * category ids as the screen lists them (visible ones first, then the hidden ones, each in the
 * server's order) and the visible ids alone, the two lists a reorder sends.
 */
public class CategoryListListener implements BaseRepository.ConnectorListener<CategoriesMessage> {

    private final CategoryViewModel viewModel;

    public CategoryListListener(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Resource<CategoriesMessage> resource) {
        viewModel.getCategoriesData().setValue(resource);
    }

    @Override
    public void onNext(Resource<CategoriesMessage> resource) {
        List<Long> ids = CategoryViewModel.categoryIdsOf(viewModel);
        List<Long> visibleIds = CategoryViewModel.visibleIdsOf(viewModel);
        ids.clear();
        visibleIds.clear();
        for (ConsumptionCategory category : resource.data.getRecords()) {
            if (!category.isHidden()) {
                ids.add(category.getId());
                visibleIds.add(category.getId());
            }
        }
        for (ConsumptionCategory category : resource.data.getRecords()) {
            if (category.isHidden()) {
                ids.add(category.getId());
            }
        }
        viewModel.getCategoriesData().setValue(resource);
    }
}
