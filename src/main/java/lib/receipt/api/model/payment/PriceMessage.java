/*
 * Requests how many points one verification costs and holds the parsed price. It sends an empty
 * multipart POST with no files; price stays null until parseJson reads it.
 */
package lib.receipt.api.model.payment;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查验单价: the points one verification costs.
 */
public class PriceMessage extends APIBase implements APIDefinition, Serializable {
    protected Integer price; // 单价

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // price must be present and numeric; otherwise getInt throws and receivedAt is not
        // updated.
        this.price = resp.getInt("price");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // No parameters are sent; a fresh empty map is returned on each call.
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
        return "v2/payment/get_price";
    }

    public Integer getPrice() {
        return price;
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
