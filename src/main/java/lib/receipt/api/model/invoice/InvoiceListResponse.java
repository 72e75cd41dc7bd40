/*
 * Describes the request for one page of the verification list and holds its parsed reply.
 * getParams validates the four constructor arguments and turns them into form parameters, sending
 * the enum fields as their int values. parseJson then fills data from the data object, keeps the
 * ids list as raw JSON text and stamps receivedAt with the local time of parsing. The request is
 * declared as a multipart POST to a fixed path, with no files.
 */
package lib.receipt.api.model.invoice;

import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.entity.InvoiceListData;
import lib.receipt.api.model.type.VerifyStatus;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取查验列表: one page (offset counts pages of limit) of the invoices waiting for verification or
 * verified, and the ids of all of them as a JSON list.
 */
public class InvoiceListResponse extends APIBase implements APIDefinition, Serializable {
    protected VerifyStatus verifyStatus; // 查验状态
    protected SortField sortField; // 排序字段
    protected Long offset; // 页索引
    protected Long limit; // 每页数据量
    protected InvoiceListData data; // 本页发票
    protected String idsJson; // 全部发票 id

    public InvoiceListResponse(VerifyStatus verifyStatus, SortField sortField, Long offset, Long limit) {
        this.verifyStatus = verifyStatus;
        this.sortField = sortField;
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // data and ids are both required; if either is missing org.json throws, and when only ids
        // is missing data has already been replaced.
        this.data = new InvoiceListData(resp.getJSONObject("data"));
        this.idsJson = resp.getString("ids");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Fields are checked in the order verifyStatus, sortField, offset, limit, so only the
        // first null one is reported; for example, nulls in both sortField and limit report
        // sortField.
        if (this.verifyStatus == null) {
            throw new ParameterCheckFailException("verifyStatus is null in " + getApiPath());
        }
        // The enum's int value is sent, not its name: Finish goes out as 1.
        params.put("verify_status", this.verifyStatus.value);
        if (this.sortField == null) {
            throw new ParameterCheckFailException("sortField is null in " + getApiPath());
        }
        params.put("sort_field", this.sortField.value);
        if (this.offset == null) {
            throw new ParameterCheckFailException("offset is null in " + getApiPath());
        }
        params.put("offset", this.offset);
        if (this.limit == null) {
            throw new ParameterCheckFailException("limit is null in " + getApiPath());
        }
        params.put("limit", this.limit);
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
        return "v2/verify/get_verify_list";
    }

    public InvoiceListData getData() {
        return data;
    }

    public String getIdsJson() {
        return idsJson;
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
