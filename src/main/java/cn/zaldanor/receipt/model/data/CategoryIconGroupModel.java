/*
 * Wraps a CategoryIconGroup for display, pairing it with one CategoryIconModel per icon so each
 * icon carries its own selected flag, plus an index for the group's chosen icon.
 */
package cn.zaldanor.receipt.model.data;

import lib.receipt.api.model.entity.CategoryIcon;
import lib.receipt.api.model.entity.CategoryIconGroup;

import java.util.ArrayList;
import java.util.List;

public class CategoryIconGroupModel {

    public CategoryIconGroup iconGroup;
    public List<CategoryIconModel> iconModels;
    public int selectedIndex;

    /**
     * The models are built in the order getIcons returns them. Each model starts unselected, and
     * selectedIndex starts at 0. iconGroup must not be null.
     */
    public CategoryIconGroupModel(CategoryIconGroup iconGroup) {
        this.iconGroup = iconGroup;
        iconModels = new ArrayList<>();

        for (CategoryIcon categoryIcon : iconGroup.getIcons()) {
            CategoryIconModel iconModel = new CategoryIconModel();
            iconModel.setCategoryIcon(categoryIcon);
            iconModels.add(iconModel);
        }
    }

    public CategoryIconGroup getIconGroup() {
        return iconGroup;
    }

    public List<CategoryIconModel> getIconModels() {
        return iconModels;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
