package lib.receipt.api.model.entity;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 分类图标: image_url is the icon's file on the server, as a category's icon is.
 */
public class CategoryIcon implements Serializable {

    protected Long id;
    protected String imageUrl;

    public CategoryIcon(JSONObject object) throws Exception {
        this.id = object.getLong("id");
        this.imageUrl = object.getString("image_url");
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
