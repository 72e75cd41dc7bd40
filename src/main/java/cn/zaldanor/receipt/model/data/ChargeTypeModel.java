/*
 * Turns a ChargeType into display text: a title made of the type value and a resource suffix, and
 * a price string. It also keeps a selected flag for list state.
 */
package cn.zaldanor.receipt.model.data;

import cn.zaldanor.receipt.R;
import cn.zaldanor.receipt.common.util.PalmUtils;

import lib.receipt.api.model.entity.ChargeType;

public class ChargeTypeModel {

    public ChargeType chargeType;
    public String title;
    public String desc;
    public boolean selected;

    /**
     * divider scales the stored amount before formatting. For example, an amount of 1500 with
     * divider 100 is passed to charge_type_price as 15. selected stays false until setSelected is
     * called.
     */
    public ChargeTypeModel(ChargeType chargeType, int divider) {
        this.chargeType = chargeType;
        this.title = String.valueOf(chargeType.getType()) + PalmUtils.getString(R.string.charge_type_title_suffix);
        this.desc = PalmUtils.getFormattedString(R.string.charge_type_price, chargeType.getAmount() / divider);
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
