package lib.receipt.api.model.entity;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The user's standing in points: level is the points balance that verifications are paid from.
 */
public class VipInfo implements Serializable {

    protected Integer level;

    public VipInfo(JSONObject object) throws Exception {
        this.level = object.getInt("level");
    }

    public Integer getLevel() {
        return level;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof VipInfo && Objects.equals(level, ((VipInfo) object).level);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(level);
    }
}
