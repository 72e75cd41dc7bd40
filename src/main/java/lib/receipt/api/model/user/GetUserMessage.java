/*
 * Requests the current user's profile and holds it as a User parsed from the reply's user object.
 * It sends no parameters or files as a multipart POST.
 */
package lib.receipt.api.model.user;

import com.test.generatedAPI.API.model.User;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取用户信息, with the user's points.
 */
public class GetUserMessage extends APIBase implements APIDefinition, Serializable {
    protected User user; // 用户

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // A missing user object makes getJSONObject throw, leaving user null and receivedAt not
        // updated.
        this.user = new User(resp.getJSONObject("user"));
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // No arguments are sent; each call returns a new empty map.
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
        return "v2/user/get_user";
    }

    /**
     * Returns null until a reply has been parsed.
     */
    public User getUser() {
        return user;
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
