/*
 * Describes one invoice verification request and holds its result. getParams requires invoiceId
 * and verifyTimes and adds each of the five invoice fields only when it is non-null. parseJson
 * then reads the verification state, its time and the names of the verified items from the reply
 * and records receivedAt. The result fields stay null until parseJson runs.
 */
package lib.receipt.api.model.invoice;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import lib.receipt.api.model.type.VerifyState;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 查验发票: verifies the invoice with the given field values, paid from the user's points. The
 * fields that are null are left out; verifyTimes tags the request.
 */
public class VerifyInvoiceMessage extends APIBase implements APIDefinition, Serializable {
    protected Long invoiceId; // 发票 id
    protected Integer verifyTimes; // 请求标记
    protected String code; // 发票代码
    protected String number; // 发票号码
    protected Date date; // 开票日期
    protected String checkCode; // 校验码
    protected Double pretaxAmount; // 不含税金额
    protected VerifyState verifyStatus; // 查验结果
    protected Date verifyTime; // 查验时间
    protected String verifyItems; // 查验项名称, JSON 列表

    public VerifyInvoiceMessage(Long invoiceId, Integer verifyTimes, String code, String number, Date date, String checkCode, Double pretaxAmount) {
        this.invoiceId = invoiceId;
        this.verifyTimes = verifyTimes;
        this.code = code;
        this.number = number;
        this.date = date;
        this.checkCode = checkCode;
        this.pretaxAmount = pretaxAmount;
    }

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // An unknown verify_status value makes VerifyState.fromValue throw
        // ParameterCheckFailException, leaving verifyTime and verifyItems unset.
        this.verifyStatus = VerifyState.fromValue(resp.getInt("verify_status"));
        // verify_time arrives in seconds and is multiplied by 1000 for Date; for example, 2
        // becomes 2000 milliseconds.
        this.verifyTime = new Date(resp.getLong("verify_time") * 1000);
        // The item names are kept as the raw JSON list text, not parsed here.
        this.verifyItems = resp.getString("verify_items");
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // Only these two are mandatory; a null here throws before any optional field is
        // considered.
        if (this.invoiceId == null) {
            throw new ParameterCheckFailException("invoiceId is null in " + getApiPath());
        }
        params.put("invoice_id", this.invoiceId);
        if (this.verifyTimes == null) {
            throw new ParameterCheckFailException("verifyTimes is null in " + getApiPath());
        }
        params.put("verify_times", this.verifyTimes);
        // Optional fields are left out rather than sent empty, so a null code sends no code key at
        // all.
        if (this.code != null) {
            params.put("code", this.code);
        }
        if (this.number != null) {
            params.put("number", this.number);
        }
        if (this.date != null) {
            // The date goes out in whole seconds; integer division drops the milliseconds, so
            // 1,500 ms sends 1.
            params.put("date", this.date.getTime() / 1000);
        }
        if (this.checkCode != null) {
            params.put("check_code", this.checkCode);
        }
        if (this.pretaxAmount != null) {
            // pretaxAmount is sent as a Double, so a fractional amount keeps its decimals.
            params.put("pretax_amount", this.pretaxAmount);
        }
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
        return "v2/verify/verify_invoice";
    }

    public VerifyState getVerifyStatus() {
        return verifyStatus;
    }

    public Date getVerifyTime() {
        return verifyTime;
    }

    public String getVerifyItems() {
        return verifyItems;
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
