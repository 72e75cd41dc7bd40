/*
 * Holds one group of category icons built from a server JSON object; its icons array becomes
 * CategoryIcon entries, so a missing array makes construction throw.
 */
package lib.receipt.api.model.entity;

import lib.receipt.api.model.JsonLists;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 图标分组: the icons offered for new categories, in groups.
 */
public class CategoryIconGroup implements Serializable {

    protected List<CategoryIcon> icons;

    public CategoryIconGroup(JSONObject object) throws Exception {
        this.icons = JsonLists.read(object.getJSONArray("icons"), CategoryIcon::new);
    }

    public List<CategoryIcon> getIcons() {
        return icons;
    }
}
