/*
 * Holds one CategoryIcon together with a selected flag, so a list of icons can mark which one the
 * user picked; the flag starts false.
 */
package cn.zaldanor.receipt.model.data;

import lib.receipt.api.model.entity.CategoryIcon;

public class CategoryIconModel {

    public CategoryIcon categoryIcon;
    public boolean selected;

    public CategoryIcon getCategoryIcon() {
        return categoryIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryIcon(CategoryIcon categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
