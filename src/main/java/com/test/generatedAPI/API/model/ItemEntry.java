/*
 * Holds one resource entry with an id, a path, an optional url and thumbnail url, and an optional
 * height and width, parsed from JSON and emitted on its subject after parsing, after setId and
 * after copyFrom. Only id has a public setter; the other fields change through the protected
 * assign methods, which do not emit. copy builds a new instance through onUpdate, while copyFrom
 * lets an existing instance take another entry's values and keep its own subject, which Project
 * uses for its image.
 */
package com.test.generatedAPI.API.model;

import com.test.generatedAPI.template.APIModelBase;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

@SuppressWarnings({"unused", "unchecked"})
public class ItemEntry extends APIModelBase<ItemEntry> implements Serializable, Cloneable {

    // Project emits null on this subject when it drops its image, so subscribers must handle a
    // null value as well as an entry.
    BehaviorSubject<ItemEntry> subject = BehaviorSubject.create();
    /**
     * 项目条目ID
     */
    protected Long id;

    /**
     * 资源路径
     */
    protected String path;

    /**
     * URL
     */
    protected String url;

    /**
     * 缩略图URL
     */
    protected String thumbnailUrl;

    /**
     * 高度
     */
    protected Double height;

    /**
     * 宽度
     */
    protected Double width;

    @Override
    public Object clone() {
        return copy();
    }

    @SuppressWarnings("WeakerAccess")
    public ItemEntry() {
    }

    // id and path are required and a missing one throws ParameterCheckFailException; url,
    // thumbnail_url, height and width become null when absent. An empty JSONObject, which Project
    // passes for an empty image array, therefore fails on id.
    public ItemEntry(JSONObject json) throws Exception {
        if (!json.has("id")) {
            throw new ParameterCheckFailException("id is missing in model ItemEntry");
        }
        this.id = json.getLong("id");
        if (!json.has("path")) {
            throw new ParameterCheckFailException("path is missing in model ItemEntry");
        }
        this.path = json.getString("path");
        if (json.has("url")) {
            this.url = json.getString("url");
        } else {
            this.url = null;
        }
        if (json.has("thumbnail_url")) {
            this.thumbnailUrl = json.getString("thumbnail_url");
        } else {
            this.thumbnailUrl = null;
        }
        if (json.has("height")) {
            this.height = json.getDouble("height");
        } else {
            this.height = null;
        }
        if (json.has("width")) {
            this.width = json.getDouble("width");
        } else {
            this.width = null;
        }

        notifyChanged();
    }

    void notifyChanged() {
        subject.onNext(this);
    }

    public Long getId() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }

    public String getUrl() {
        return this.url;
    }

    public String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public Double getHeight() {
        return this.height;
    }

    public Double getWidth() {
        return this.width;
    }

    protected void assignId(Long id) {
        this.id = id;
    }

    /**
     * 项目条目ID
     */
    public void setId(Long id) {
        assignId(id);
        notifyChanged();
    }

    // These assign methods store a value without emitting; copyFrom calls all of them and then
    // emits once.
    protected void assignPath(String path) {
        this.path = path;
    }

    protected void assignUrl(String url) {
        this.url = url;
    }

    protected void assignThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    protected void assignHeight(Double height) {
        this.height = height;
    }

    protected void assignWidth(Double width) {
        this.width = width;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ItemEntry) {
            ItemEntry target = (ItemEntry) obj;
            // Null-safe comparison over all six fields; two nulls match, and height and width
            // compare with Double.equals, so an int 100 read by getDouble equals 100.0.
            return (this.id == null && target.id == null || this.id != null && this.id.equals(target.id)) &&
                    (this.path == null && target.path == null || this.path != null && this.path.equals(target.path)) &&
                    (this.url == null && target.url == null || this.url != null && this.url.equals(target.url)) &&
                    (this.thumbnailUrl == null && target.thumbnailUrl == null || this.thumbnailUrl != null && this.thumbnailUrl.equals(target.thumbnailUrl)) &&
                    (this.height == null && target.height == null || this.height != null && this.height.equals(target.height)) &&
                    (this.width == null && target.width == null || this.width != null && this.width.equals(target.width));
        }
        return false;
    }

    public ItemEntry copy() {
        ItemEntry object = new ItemEntry();
        onUpdate(object);
        return object;
    }

    @Override
    protected final void onUpdate(Object object) {
        ItemEntry target = (ItemEntry) object;
        super.onUpdate(target);
        target.id = this.id != null ? copyLong(this.id) : null;
        target.path = this.path != null ? copyString(this.path) : null;
        target.url = this.url != null ? copyString(this.url) : null;
        target.thumbnailUrl = this.thumbnailUrl != null ? copyString(this.thumbnailUrl) : null;
        target.height = this.height != null ? copyDouble(this.height) : null;
        target.width = this.width != null ? copyDouble(this.width) : null;
    }

    // Takes the values from a copy of o, and since every field is a String, Long or Double, later
    // changes to o's fields do not reach this entry. This instance and its subject stay the same,
    // and a single emission follows once all six fields are set; a null o throws
    // NullPointerException.
    public void copyFrom(ItemEntry o) {
        ItemEntry newValue = o.copy();
        assignId(newValue.id);
        assignPath(newValue.path);
        assignUrl(newValue.url);
        assignThumbnailUrl(newValue.thumbnailUrl);
        assignHeight(newValue.height);
        assignWidth(newValue.width);
        notifyChanged();
    }

    // Writes createdAt and then the six fields in the order readObject reads them back; the
    // subject is not written.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.createdAt);
        out.writeObject(this.id);
        out.writeObject(this.path);
        out.writeObject(this.url);
        out.writeObject(this.thumbnailUrl);
        out.writeObject(this.height);
        out.writeObject(this.width);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Recreates the subject, which serialization skips, before reading the fields in write
        // order.
        this.subject = BehaviorSubject.create();
        this.createdAt = (Date) in.readObject();
        this.id = (Long) in.readObject();
        this.path = (String) in.readObject();
        this.url = (String) in.readObject();
        this.thumbnailUrl = (String) in.readObject();
        this.height = (Double) in.readObject();
        this.width = (Double) in.readObject();
    }
}
