/*
 * Request model for creating a category. Both constructor arguments are required and are checked
 * in getParams, iconId first. The reply's category object is wrapped in a ConsumptionCategory,
 * which getCategory returns.
 */
package lib.receipt.api.model.category;

import com.test.generatedAPI.API.model.ConsumptionCategory;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 创建消费分类: a visible category with the icon, placed after the user's others.
 */
public class CreateCategoryMessage extends APIBase implements APIDefinition, Serializable {
    protected Long iconId; // 图标 id
    protected String name; // 分类名
    /**
     * Filled only by parseJson; it stays null until a reply has been parsed.
     */
    protected ConsumptionCategory category; // 新的分类

    public CreateCategoryMessage(Long iconId, String name) {
        this.iconId = iconId;
        this.name = name;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // getJSONObject throws when category is missing or is not an object, so the parse fails
        // rather than leaving a null category next to a fresh receivedAt.
        this.category = new ConsumptionCategory(resp.getJSONObject("category"));
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Both checks throw the unchecked ParameterCheckFailException, naming the API path. If
        // both are null, only iconId is reported, because the first throw ends the method.
        if (this.iconId == null) {
            throw new ParameterCheckFailException("iconId is null in " + getApiPath());
        }
        params.put("icon_id", this.iconId);
        if (this.name == null) {
            throw new ParameterCheckFailException("name is null in " + getApiPath());
        }
        params.put("name", this.name);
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
        return "v2/category/create_category";
    }

    public ConsumptionCategory getCategory() {
        return category;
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
