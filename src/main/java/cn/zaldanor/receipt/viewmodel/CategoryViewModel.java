/*
 * Holds the state for editing categories. LiveData for the category list, icon list, reorder and
 * create requests is created lazily. Each of these is set to loading before the matching
 * CategoryRepository call, whose listener receives this model. Repository callbacks reach the
 * baseline id lists and icon groups through the static accessors. hasChanged compares an edited
 * order against that baseline.
 */
package cn.zaldanor.receipt.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.receipt.main.callback.CategoryCreateListener;
import app.receipt.main.callback.CategoryIconListListener;
import app.receipt.main.callback.CategoryListListener;
import app.receipt.main.callback.CategoryReorderListener;

import lib.receipt.api.model.category.CategoriesMessage;
import lib.receipt.api.model.category.CategoryIconsMessage;
import lib.receipt.api.model.category.CreateCategoryMessage;
import lib.receipt.api.model.category.ReorderCategoriesMessage;

import cn.zaldanor.receipt.model.data.CategoryIconGroupModel;
import cn.zaldanor.receipt.model.data.CategoryIconModel;
import cn.zaldanor.receipt.model.data.Resource;
import cn.zaldanor.receipt.model.repository.CategoryRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * categoryIds and visibleIds are the baseline that hasChanged compares against. extraIds are
 * appended to every reorder request and, while non-empty, always count as a change.
 */
public class CategoryViewModel extends ViewModel {

    public List<Long> categoryIds = new ArrayList<>();
    public List<Long> visibleIds = new ArrayList<>();
    public List<Long> extraIds = new ArrayList<>();
    /**
     * Icon groups are exposed as this same list through both getIconGroups and iconGroupsOf.
     */
    public List<CategoryIconGroupModel> iconGroups = new ArrayList<>();

    public MutableLiveData<Resource<CategoriesMessage>> categoriesData;
    public MutableLiveData<Resource<CategoryIconsMessage>> iconsData;
    public MutableLiveData<Resource<ReorderCategoriesMessage>> reorderData;
    public MutableLiveData<Resource<CreateCategoryMessage>> createData;

    /**
     * Stays null until setSelectedIcon is called; createCategory reads it.
     */
    public CategoryIconModel selectedIcon;

    /**
     * currentIds is sent as given. currentVisibleIds is copied before extraIds are appended, so the
     * caller's list stays unchanged. For example, currentVisibleIds [3, 4] with extraIds [9] sends
     * [3, 4, 9].
     */
    public void reorderCategories(List<Long> currentIds, List<Long> currentVisibleIds) {
        List<Long> sentVisibleIds = new ArrayList<>(currentVisibleIds);
        sentVisibleIds.addAll(extraIds);
        // Loading is published before the request, so a result delivered at once is not replaced
        // by it.
        getReorderData().setValue(Resource.loading(null));
        CategoryRepository.getInstance().reorderCategories(currentIds, sentVisibleIds, new CategoryReorderListener(this));
    }

    public void createCategory(String name) {
        // setSelectedIcon must have been called first with a model whose category icon is set. The
        // request carries that icon's id.
        Long id = selectedIcon.getCategoryIcon().getId();
        getCreateData().setValue(Resource.loading(null));
        CategoryRepository.getInstance().createCategory(id, name, new CategoryCreateListener(this));
    }

    public void loadCategories() {
        getCategoriesData().setValue(Resource.loading(null));
        CategoryRepository.getInstance().getCategories(new CategoryListListener(this));
    }

    public void loadCategoryIcons() {
        getIconsData().setValue(Resource.loading(null));
        CategoryRepository.getInstance().getCategoryIcons(new CategoryIconListListener(this));
    }

    public MutableLiveData<Resource<CreateCategoryMessage>> getCreateData() {
        if (createData == null) {
            createData = new MutableLiveData<>();
        }
        return createData;
    }

    public List<Long> getExtraIds() {
        return extraIds;
    }

    public MutableLiveData<Resource<CategoriesMessage>> getCategoriesData() {
        if (categoriesData == null) {
            categoriesData = new MutableLiveData<>();
        }
        return categoriesData;
    }

    public MutableLiveData<Resource<CategoryIconsMessage>> getIconsData() {
        if (iconsData == null) {
            iconsData = new MutableLiveData<>();
        }
        return iconsData;
    }

    public List<CategoryIconGroupModel> getIconGroups() {
        return iconGroups;
    }

    public MutableLiveData<Resource<ReorderCategoriesMessage>> getReorderData() {
        if (reorderData == null) {
            reorderData = new MutableLiveData<>();
        }
        return reorderData;
    }

    public boolean hasChanged(List<Long> currentIds, List<Long> currentVisibleIds) {
        // Any pending extra id counts as a change, even when both lists match the baseline.
        if (extraIds.size() > 0) {
            return true;
        }

        // Checking sizes first keeps the loops below in bounds. Each loop walks the baseline
        // length, which here equals the current length.
        if (currentIds.size() != categoryIds.size() || currentVisibleIds.size() != visibleIds.size()) {
            return true;
        }

        for (int i = 0; i < categoryIds.size(); i++) {
            // longValue compares numbers. Using != on two Long objects would compare references.
            // Example: baseline [5, 7] and current [7, 5] differ at index 0, so the method returns
            // true.
            if (currentIds.get(i).longValue() != categoryIds.get(i).longValue()) {
                return true;
            }
        }

        // Visible ids are compared by position too, so the same set shown in a new order counts as
        // a change.
        for (int i = 0; i < visibleIds.size(); i++) {
            if (currentVisibleIds.get(i).longValue() != visibleIds.get(i).longValue()) {
                return true;
            }
        }

        // Reached only when no extras are pending and both lists match the baseline position by
        // position.
        return false;
    }

    public void setSelectedIcon(CategoryIconModel model) {
        selectedIcon = model;
    }

    // Accessors used by the repository callbacks.
    public static List categoryIdsOf(CategoryViewModel model) {
        // Returns the live list, not a copy, so any change a caller makes alters the baseline that
        // hasChanged reads.
        return model.categoryIds;
    }

    public static List visibleIdsOf(CategoryViewModel model) {
        return model.visibleIds;
    }

    public static List iconGroupsOf(CategoryViewModel model) {
        // Same list object that getIconGroups returns.
        return model.iconGroups;
    }
}
