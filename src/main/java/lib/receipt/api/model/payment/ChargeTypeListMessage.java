/*
 * Requests the list of purchasable points packages together with the user's points balance, and
 * holds both parsed results. It sends no parameters and no files as a multipart POST, and the
 * results stay null until parseJson runs.
 */
package lib.receipt.api.model.payment;

import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;

import lib.receipt.api.model.JsonLists;
import lib.receipt.api.model.entity.ChargeType;
import lib.receipt.api.model.entity.VipInfo;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 获取充值类型, with the user's points.
 */
public class ChargeTypeListMessage extends APIBase implements APIDefinition, Serializable {
    protected List<ChargeType> chargeType; // 充值类型
    protected VipInfo vipInfo; // 用户点数

    @Override
    public void parseJson(JSONObject resp) throws Exception {
        // charge_types is required; a missing array makes getJSONArray throw before vipInfo is
        // read.
        this.chargeType = JsonLists.read(resp.getJSONArray("charge_types"), ChargeType::new);
        // vip_info is optional: when the key is absent vipInfo is null, so callers must check it
        // before reading the level.
        this.vipInfo = resp.has("vip_info") ? new VipInfo(resp.getJSONObject("vip_info")) : null;
        this.receivedAt = new Date();
    }

    @Override
    public Map<String, Object> getParams() {
        // The request body is empty; a new map is returned on each call.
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
        return "v2/payment/get_charge_types";
    }

    public List<ChargeType> getChargeType() {
        return chargeType;
    }

    public VipInfo getVipInfo() {
        return vipInfo;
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
