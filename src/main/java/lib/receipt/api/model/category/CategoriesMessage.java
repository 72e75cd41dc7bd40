/*
 * Request model that takes no parameters: getParams returns an empty map. parseJson turns the
 * reply's records array into ConsumptionCategory objects through JsonLists, keeping the server's
 * order, and then stamps receivedAt.
 */
package lib.receipt.api.model.category;

import com.test.generatedAPI.API.model.ConsumptionCategory;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;

import lib.receipt.api.model.JsonLists;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取消费分类: the user's categories in the user's order, hidden ones flagged.
 */
public class CategoriesMessage extends APIBase implements APIDefinition, Serializable {
    protected List<ConsumptionCategory> records; // 分类列表

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // A missing records key throws from getJSONArray and leaves records and receivedAt
        // unchanged. An element sent as [] becomes a category built from an empty object.
        this.records = JsonLists.read(resp.getJSONArray("records"), ConsumptionCategory::new);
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
        return "v2/category/get_category_list";
    }

    /**
     * Null until a reply has been parsed successfully.
     */
    public List<ConsumptionCategory> getRecords() {
        return records;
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
