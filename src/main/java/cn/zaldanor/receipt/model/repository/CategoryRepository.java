/*
 * Category requests: creating a category from an icon id and a name, listing categories, listing
 * the selectable icons, and saving a new order. Each method only builds its message and passes it
 * to getMessage, so results reach the caller solely through its listener.
 */
package cn.zaldanor.receipt.model.repository;

import lib.receipt.api.model.category.CategoriesMessage;
import lib.receipt.api.model.category.CategoryIconsMessage;
import lib.receipt.api.model.category.CreateCategoryMessage;
import lib.receipt.api.model.category.ReorderCategoriesMessage;

import java.util.List;

public class CategoryRepository extends BaseRepository {

    public static CategoryRepository instance = new CategoryRepository();

    public static CategoryRepository getInstance() {
        return instance;
    }

    public void createCategory(Long iconId,
                               String name,
                               ConnectorListener<CreateCategoryMessage> connectorListener) {
        super.getMessage(new CreateCategoryMessage(iconId, name), connectorListener);
    }

    public void getCategories(ConnectorListener<CategoriesMessage> connectorListener) {
        super.getMessage(new CategoriesMessage(), connectorListener);
    }

    public void getCategoryIcons(ConnectorListener<CategoryIconsMessage> connectorListener) {
        super.getMessage(new CategoryIconsMessage(), connectorListener);
    }

    /**
     * ids gives the full order and visibleIds the subset to show. CategoryActivity reads both
     * lists from its adapter and hands them to its view model when the user leaves the screen.
     */
    public void reorderCategories(List<Long> ids,
                                  List<Long> visibleIds,
                                  ConnectorListener<ReorderCategoriesMessage> connectorListener) {
        super.getMessage(new ReorderCategoriesMessage(ids, visibleIds), connectorListener);
    }
}
