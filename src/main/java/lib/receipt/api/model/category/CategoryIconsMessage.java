/*
 * Request model that takes no parameters. It reads the reply's icon_groups array into
 * CategoryIconGroup objects, in the order sent, and stamps receivedAt afterwards.
 */
package lib.receipt.api.model.category;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;

import lib.receipt.api.model.JsonLists;
import lib.receipt.api.model.entity.CategoryIconGroup;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取分类图标: the icons a new category can take, in groups.
 */
public class CategoryIconsMessage extends APIBase implements APIDefinition, Serializable {
    protected List<CategoryIconGroup> iconGroups; // 图标分组

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // If the array is missing or any group fails to build, the exception leaves iconGroups and
        // receivedAt as they were. An empty array gives an empty list, not null.
        this.iconGroups = JsonLists.read(resp.getJSONArray("icon_groups"), CategoryIconGroup::new);
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/category/get_category_icons";
    }

    /**
     * Null until parseJson has succeeded.
     */
    public List<CategoryIconGroup> getIconGroups() {
        return iconGroups;
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }
}
