/*
 * Requests one page of the user's points log and holds the parsed entries. getParams requires both
 * paging arguments and sends them as page and page_count; parseJson reads the logs array into
 * AccountLog entries and records receivedAt.
 */
package lib.receipt.api.model.user;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.JsonLists;
import lib.receipt.api.model.entity.AccountLog;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 账户明细: one page (page counts pages of pageCount) of the changes of the user's points, newest
 * first.
 */
public class AccountLogMessage extends APIBase implements APIDefinition, Serializable {
    protected Long page; // 页索引
    protected Long pageCount; // 每页数据量
    protected List<AccountLog> logs; // 明细

    public AccountLogMessage(Long page, Long pageCount) {
        this.page = page;
        this.pageCount = pageCount;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // logs is required; a missing array, or any entry lacking title, amount, balance or time,
        // makes parsing throw and leaves logs unchanged.
        this.logs = JsonLists.read(resp.getJSONArray("logs"), AccountLog::new);
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // page is checked before pageCount, so when both are null only page is reported.
        if (this.page == null) {
            throw new ParameterCheckFailException("page is null in " + getApiPath());
        }
        params.put("page", this.page);
        if (this.pageCount == null) {
            throw new ParameterCheckFailException("pageCount is null in " + getApiPath());
        }
        params.put("page_count", this.pageCount);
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
        return "v2/user/get_account_log";
    }

    /**
     * Returns null before parseJson has run.
     */
    public List<AccountLog> getLogs() {
        return logs;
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
