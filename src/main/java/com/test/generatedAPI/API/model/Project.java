/*
 * Models a project with an id, a name, a type, an optional invoice count, a total amount, an image
 * entry and an invoice id string, built from JSON and emitted on its subject after parsing, after
 * setName and after copyFrom. The nested image is an ItemEntry that is parsed by that class's
 * constructor, compared by its equals, passed through copyModel and serialized inside this object.
 * copyFrom updates a live instance in place, and assignImage keeps any ItemEntry already held, so
 * observers of that entry see the new values.
 */
package com.test.generatedAPI.API.model;

import com.test.generatedAPI.API.enums.ProjectType;
import com.test.generatedAPI.template.APIModelBase;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

/**
 * Project依赖模型：
 * <ul>
 * <li>{@link #image}</li>
 * </ul>
 */

@SuppressWarnings({"unused", "unchecked"})
public class Project extends APIModelBase<Project> implements Serializable, Cloneable {

    BehaviorSubject<Project> subject = BehaviorSubject.create();
    /**
     * 项目唯一标识
     */
    protected Long id;
    /**
     * 项目名称
     */
    protected String name;
    /**
     * 项目类型
     */
    protected ProjectType projectType;
    /**
     * 发票数量
     */
    protected Long invoiceCount;
    /**
     * 项目总金额
     */
    protected Double totalAmount;
    /**
     * 图片
     */
    protected ItemEntry image;
    /**
     * 发票ID列表
     */
    protected String invoiceIdList;

    @Override
    public Object clone() {
        return copy();
    }

    @SuppressWarnings("WeakerAccess")
    public Project() {
    }

    // id, name and project_type are required and a missing one throws ParameterCheckFailException;
    // project_type is read as an int and turned into a ProjectType through ProjectType.fromValue.
    // A missing invoice_count, total_amount, image or invoice_id_list becomes null.
    public Project(JSONObject json) throws Exception {
        if (!json.has("id")) {
            throw new ParameterCheckFailException("id is missing in model Project");
        }
        this.id = json.getLong("id");

        if (!json.has("name")) {
            throw new ParameterCheckFailException("name is missing in model Project");
        }
        this.name = json.getString("name");

        if (!json.has("project_type")) {
            throw new ParameterCheckFailException("projectType is missing in model Project");
        }
        this.projectType = json.has("project_type") ? ProjectType.fromValue(json.getInt("project_type")) : null;

        if (json.has("invoice_count")) {
            this.invoiceCount = json.getLong("invoice_count");
        } else {
            this.invoiceCount = null;
        }
        if (json.has("total_amount")) {
            this.totalAmount = json.getDouble("total_amount");
        } else {
            this.totalAmount = null;
        }
        // An image given as an empty JSON array becomes an empty object, which the ItemEntry
        // constructor rejects for lacking id, so the whole Project fails with
        // ParameterCheckFailException; any other non-object value fails the cast.
        if (json.has("image")) {
            Object object = json.get("image");
            if ((object instanceof JSONArray) && ((JSONArray) object).length() == 0)
                object = new JSONObject();
            this.image = new ItemEntry((JSONObject) object);
        } else {
            this.image = null;
        }
        // The id list stays the raw string returned by getString and is not split into separate
        // ids.
        if (json.has("invoice_id_list")) {
            this.invoiceIdList = json.getString("invoice_id_list");
        } else {
            this.invoiceIdList = null;
        }

        notifyChanged();
    }

    void notifyChanged() {
        subject.onNext(this);
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public ProjectType getProjectType() {
        return this.projectType;
    }

    public Long getInvoiceCount() {
        return this.invoiceCount;
    }

    public Double getTotalAmount() {
        return this.totalAmount;
    }

    public ItemEntry getImage() {
        return this.image;
    }

    public String getInvoiceIdList() {
        return this.invoiceIdList;
    }

    // Of these assign methods only assignName has a public setter that emits; the rest are used by
    // copyFrom, which emits once at the end.
    protected void assignId(Long id) {
        this.id = id;
    }

    protected void assignName(String name) {
        this.name = name;
    }

    /**
     * 项目名称
     */
    public void setName(String name) {
        assignName(name);
        notifyChanged();
    }

    protected void assignProjectType(ProjectType projectType) {
        this.projectType = projectType;
    }

    protected void assignInvoiceCount(Long invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    protected void assignTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    // Passing null first emits null on the held image's subject so its subscribers learn it was
    // removed, then drops it. Passing an entry while one is held copies its values into the held
    // instance through ItemEntry.copyFrom, which emits on that entry's subject; only when no image
    // is held is the passed object stored itself.
    protected void assignImage(ItemEntry image) {
        if (image == null) {
            if (this.image != null)
                this.image.subject.onNext(null);
            this.image = null;
        } else {
            if (this.image != null) this.image.copyFrom(image);
            else this.image = image;
        }
    }

    protected void assignInvoiceIdList(String invoiceIdList) {
        this.invoiceIdList = invoiceIdList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Project) {
            Project target = (Project) obj;
            // Null-safe per field; the image is compared with ItemEntry.equals and the project
            // type with the enum's equals.
            return (this.id == null && target.id == null || this.id != null && this.id.equals(target.id)) &&
                    (this.name == null && target.name == null || this.name != null && this.name.equals(target.name)) &&
                    (this.projectType == null && target.projectType == null || this.projectType != null && this.projectType.equals(target.projectType)) &&
                    (this.invoiceCount == null && target.invoiceCount == null || this.invoiceCount != null && this.invoiceCount.equals(target.invoiceCount)) &&
                    (this.totalAmount == null && target.totalAmount == null || this.totalAmount != null && this.totalAmount.equals(target.totalAmount)) &&
                    (this.image == null && target.image == null || this.image != null && this.image.equals(target.image)) &&
                    (this.invoiceIdList == null && target.invoiceIdList == null || this.invoiceIdList != null && this.invoiceIdList.equals(target.invoiceIdList));
        }
        return false;
    }

    public Project copy() {
        Project object = new Project();
        onUpdate(object);
        return object;
    }

    @Override
    protected final void onUpdate(Object object) {
        Project target = (Project) object;
        super.onUpdate(target);
        target.id = this.id != null ? copyLong(this.id) : null;
        target.name = this.name != null ? copyString(this.name) : null;
        // copyEnum returns a general type, so the result is cast back to ProjectType.
        target.projectType = this.projectType != null ? (ProjectType) copyEnum(this.projectType) : null;
        target.invoiceCount = this.invoiceCount != null ? copyLong(this.invoiceCount) : null;
        target.totalAmount = this.totalAmount != null ? copyDouble(this.totalAmount) : null;
        target.image = this.image != null ? copyModel(this.image) : null;
        target.invoiceIdList = this.invoiceIdList != null ? copyString(this.invoiceIdList) : null;
    }

    public void copyFrom(Project o) {
        // Copies o before assigning, so assignImage receives the copy's image rather than o.image
        // itself; the single notifyChanged runs after the image and all other fields are updated.
        Project newValue = o.copy();
        assignId(newValue.id);
        assignName(newValue.name);
        assignProjectType(newValue.projectType);
        assignInvoiceCount(newValue.invoiceCount);
        assignTotalAmount(newValue.totalAmount);
        assignImage(newValue.image);
        assignInvoiceIdList(newValue.invoiceIdList);
        notifyChanged();
    }

    // The image is written as a nested serialized object, so ItemEntry's own writeObject handles
    // its fields; readObject must read everything in this order.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(this.createdAt);
        out.writeObject(this.id);
        out.writeObject(this.name);
        out.writeObject(this.projectType);
        out.writeObject(this.invoiceCount);
        out.writeObject(this.totalAmount);
        out.writeObject(this.image);
        out.writeObject(this.invoiceIdList);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Recreates this project's subject; the image read below gets its own new subject from
        // ItemEntry.readObject.
        this.subject = BehaviorSubject.create();
        this.createdAt = (Date) in.readObject();
        this.id = (Long) in.readObject();
        this.name = (String) in.readObject();
        this.projectType = (ProjectType) in.readObject();
        this.invoiceCount = (Long) in.readObject();
        this.totalAmount = (Double) in.readObject();
        this.image = (ItemEntry) in.readObject();
        this.invoiceIdList = (String) in.readObject();
    }
}
