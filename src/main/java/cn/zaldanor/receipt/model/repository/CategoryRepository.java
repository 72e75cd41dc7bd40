package cn.zaldanor.receipt.model.repository;

import com.server.api.rpc.category.CategoryIconList;
import com.server.api.rpc.category.CategoryList;
import com.server.api.rpc.category.CreateCategory;
import com.server.api.rpc.category.ReorderCategories;

import java.util.List;

public class CategoryRepository extends BaseRepository {

    /**
     * Created eagerly at class load, and getInstance always returns this field.
     */
    public static CategoryRepository instance = new CategoryRepository();

    public static CategoryRepository getInstance() {
        return instance;
    }

    public void createCategory(Long userId,
                               String name,
                               ConnectorListener<CreateCategory> connectorListener) {
        super.getMessage(new CreateCategory(userId, name), connectorListener);
    }

    public void getCategories(ConnectorListener<CategoryList> connectorListener) {
        super.getMessage(new CategoryList(), connectorListener);
    }

    public void getCategoryIcons(ConnectorListener<CategoryIconList> connectorListener) {
        super.getMessage(new CategoryIconList(), connectorListener);
    }

    /**
     * Both lists go to the server unchanged, and the caller decides which ids count as visible.
     */
    public void reorderCategories(List<Long> ids,
                                  List<Long> visibleIds,
                                  ConnectorListener<ReorderCategories> connectorListener) {
        super.getMessage(new ReorderCategories(ids, visibleIds), connectorListener);
    }
}
