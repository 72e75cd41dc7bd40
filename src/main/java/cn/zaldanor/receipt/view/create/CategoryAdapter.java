/*
 * Displays consumption categories as icon-and-name rows, wrapping each in SelectableCategory to
 * carry a selected flag. buildSelectableList prepares the wrapped list with one default selection,
 * convert picks the icon URL from the selected state, and callers read or reset the selection with
 * getSelectedCategory and clearSelection.
 */
package cn.zaldanor.receipt.view.create;

import android.content.Context;
import android.widget.ImageView;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.config.ServerConfig;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.generatedAPI.API.model.ConsumptionCategory;

import java.util.LinkedList;
import java.util.List;

/**
 * 类别选择列表适配器
 */
public class CategoryAdapter extends BaseQuickAdapter<CategoryAdapter.SelectableCategory, BaseViewHolder> {

    private Context context;

    public CategoryAdapter(Context context) {
        // The item list starts empty; data is expected to be supplied later, such as the output of
        // buildSelectableList.
        super(R.layout.item_category, new LinkedList<>());
        this.context = context;
    }

    /**
     * Example: ids [1, 2] with selected id 2 selects only the second item; a null selection or id
     * 9 selects the first. A null or empty input returns an empty list.
     */
    public static List<SelectableCategory> buildSelectableList(List<ConsumptionCategory> categories, ConsumptionCategory selected) {
        List<SelectableCategory> result = new LinkedList<>();
        if (categories != null && !categories.isEmpty()) {
            boolean noneSelected = true;
            for (ConsumptionCategory category : categories) {
                SelectableCategory selectableCategory = new SelectableCategory(category);
                // Matching is by id, so a different object with the same id still counts as
                // selected, and every item sharing that id gets flagged.
                if (selected != null && selected.getId().equals(category.getId())) {
                    selectableCategory.selected = true;
                    noneSelected = false;
                }
                result.add(selectableCategory);
            }
            // The fallback ensures a non-empty list always has at least one item selected.
            if (noneSelected) {
                result.get(0).selected = true;
            }
        }
        return result;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectableCategory item) {
        ConsumptionCategory category = item.category;
        // Selected and unselected rows request different icon URLs from ServerConfig.
        Glide.with(context).load(ServerConfig.getCategoryIconUrl(category, item.selected))
            .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_title, category.getName());
    }

    /**
     * Only the flags change; the method makes no refresh call itself, so rows show their old icons
     * until they are rebound.
     */
    public void clearSelection() {
        List<SelectableCategory> selectableCategories = getData();
        for (SelectableCategory category : selectableCategories) {
            category.selected = false;
        }
    }

    /**
     * Returns the first flagged item in list order, or null when none is flagged, such as after
     * clearSelection.
     */
    public ConsumptionCategory getSelectedCategory() {
        List<SelectableCategory> categories = getData();
        for (SelectableCategory category : categories) {
            if (category.selected) {
                return category.category;
            }
        }
        return null;
    }

    /**
     * The category is fixed per row while selected is mutable and read by convert and
     * getSelectedCategory.
     */
    public static class SelectableCategory {
        public boolean selected;
        public final ConsumptionCategory category;

        public SelectableCategory(ConsumptionCategory category) {
            this.selected = false;
            this.category = category;
        }
    }
}
