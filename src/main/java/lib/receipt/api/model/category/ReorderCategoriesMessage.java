/*
 * Request model that sends two id lists and reads no fields from the reply; parseJson only records
 * when the reply arrived.
 */
package lib.receipt.api.model.category;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 排序消费分类: ids gives the new order, and the categories missing from visibleIds are hidden.
 */
public class ReorderCategoriesMessage extends APIBase implements APIDefinition, Serializable {
    protected List<Long> ids; // 分类 id, 按新顺序
    protected List<Long> visibleIds; // 显示的分类 id

    public ReorderCategoriesMessage(List<Long> ids, List<Long> visibleIds) {
        this.ids = ids;
        this.visibleIds = visibleIds;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // The reply carries nothing this model keeps, so any JSON object is accepted.
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // Both lists are required and are put in the map as List objects; empty lists pass the
        // check. For example, ids [3, 1, 2] with visibleIds [3, 2] orders the categories 3, 1, 2
        // and hides 1.
        Map<String, Object> params = new HashMap<>();
        if (this.ids == null) {
            throw new ParameterCheckFailException("ids is null in " + getApiPath());
        }
        params.put("ids", this.ids);
        if (this.visibleIds == null) {
            throw new ParameterCheckFailException("visibleIds is null in " + getApiPath());
        }
        params.put("visible_ids", this.visibleIds);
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
        return "v2/category/reorder_categories";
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
