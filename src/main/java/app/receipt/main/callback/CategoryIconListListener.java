/*
 * Receives the result of loading the category icons. On success it rebuilds the view model's icon
 * group list before posting the result to the icons data, so observers of that data read groups
 * that match it. An error is posted without touching the groups.
 */
package app.receipt.main.callback;

import cn.zaldanor.receipt.model.data.CategoryIconGroupModel;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.BaseRepository;
import cn.zaldanor.receipt.viewmodel.CategoryViewModel;

import java.util.List;

import lib.receipt.api.model.category.CategoryIconsMessage;
import lib.receipt.api.model.entity.CategoryIconGroup;

/**
 * Replaces the view model's icon groups with the loaded ones, each wrapped for selection.
 */
public class CategoryIconListListener implements BaseRepository.ConnectorListener<CategoryIconsMessage> {

    private final CategoryViewModel viewModel;

    public CategoryIconListListener(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Resource<CategoryIconsMessage> resource) {
        viewModel.getIconsData().setValue(resource);
    }

    @Override
    public void onNext(Resource<CategoryIconsMessage> resource) {
        List<CategoryIconGroupModel> groups = CategoryViewModel.iconGroupsOf(viewModel);
        // Clearing first keeps a repeated load from adding the same groups twice.
        groups.clear();
        for (CategoryIconGroup group : resource.data.getIconGroups()) {
            groups.add(new CategoryIconGroupModel(group));
        }
        viewModel.getIconsData().setValue(resource);
    }
}
