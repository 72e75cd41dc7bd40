/*
 * Parses one purchasable points package from server JSON: its id, the points it buys and its price
 * in cents.
 */
package lib.receipt.api.model.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 充值类型: type is the number of points bought, amount its price in cents.
 */
public class ChargeType implements Serializable {

    protected Long chargeTypeId;
    protected Integer type;
    protected Integer amount;

    /**
     * Any of the three keys missing or not numeric makes org.json throw, so a partial entry stops
     * the constructor.
     */
    public ChargeType(JSONObject object) throws Exception {
        this.chargeTypeId = object.getLong("charge_type_id");
        this.type = object.getInt("type");
        this.amount = object.getInt("amount");
    }

    public Long getChargeTypeId() {
        return chargeTypeId;
    }

    public Integer getType() {
        return type;
    }

    public Integer getAmount() {
        return amount;
    }
}
