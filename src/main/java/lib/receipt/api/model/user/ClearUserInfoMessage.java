/*
 * Requests removal of the current user's account and holds whether the server reports it cleared.
 * It sends no parameters or files as a multipart POST; parseJson reads cleared through readBoolean
 * and records receivedAt.
 */
package lib.receipt.api.model.user;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注销账户: removes the user with all the user's data; the session ends.
 */
public class ClearUserInfoMessage extends APIBase implements APIDefinition, Serializable {
    protected Boolean cleared; // 是否已注销

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        this.cleared = readBoolean(resp, "cleared");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // The request needs no arguments; the map is empty and new on every call.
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
        return "v2/user/clear_user_info";
    }

    /**
     * Returns null until parseJson has run; unboxing it before then throws NullPointerException.
     */
    public Boolean isCleared() {
        return cleared;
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
