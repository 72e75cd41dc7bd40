/*
 * Represents one invoice item that is parsed from a JSON object, changed through setters, turned
 * back into a map with the same snake_case keys, copied and Java-serialized. The JSON constructor
 * checks required keys, fills every field and then emits the object on its subject; each public
 * setter stores through its assign method and then emits. Dates are whole seconds in JSON and maps
 * but milliseconds inside the Date. Copies and deserialized objects get a fresh subject, so
 * subscribers of the source object are not carried over.
 */
package com.test.generatedAPI.API.model;

import com.test.generatedAPI.template.APIModelBase;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

@SuppressWarnings("unused")
public class InvoiceUpdateItem extends APIModelBase<InvoiceUpdateItem> implements Serializable, Cloneable {

    /**
     * Emits this item after parsing and after each setter; as a BehaviorSubject it replays the
     * latest value to each new subscriber. writeObject does not write it, so readObject creates a
     * new one.
     */
    BehaviorSubject<InvoiceUpdateItem> subject = BehaviorSubject.create();
    /**
     * 唯一标识
     */
    protected Long id;
    /**
     * 金额
     */
    protected Double amount;
    /**
     * 日期
     */
    protected Date date;
    /**
     * 项目条目ID
     */
    protected Long itemEntryId;
    /**
     * 类型
     */
    protected String type;
    /**
     * 消耗类型
     */
    protected Integer consumeType;
    /**
     * 保存发票详细字段
     */
    protected List<InvoiceFieldFormat> invoiceDetail;
    /**
     * 项目唯一标识
     */
    protected Long projectId;

    /**
     * Returns copy() instead of calling Object.clone(), so the result is built through onUpdate.
     */
    @Override
    public Object clone() {
        return copy();
    }

    @SuppressWarnings("WeakerAccess")
    public InvoiceUpdateItem() {
    }

    /**
     * The required keys amount, date, item_entry_id, type and consume_type throw
     * ParameterCheckFailException when absent, checked in field order, while a missing id,
     * invoice_detail or project_id becomes null. A key that is present but holds an unconvertible
     * value makes the org.json getter throw instead.
     */
    public InvoiceUpdateItem(JSONObject json) throws Exception {
        if (json.has("id"))
            this.id = json.getLong("id");
        else
            this.id = null;

        if (!json.has("amount"))
            throw new ParameterCheckFailException("amount is missing in model InvoiceUpdateItem");
        this.amount = json.getDouble("amount");

        if (!json.has("date"))
            throw new ParameterCheckFailException("date is missing in model InvoiceUpdateItem");
        // JSON gives seconds and Date takes milliseconds, so 1500000000 becomes 1500000000000.
        this.date = new Date(json.getLong("date") * 1000);

        if (!json.has("item_entry_id"))
            throw new ParameterCheckFailException("itemEntryId is missing in model InvoiceUpdateItem");
        this.itemEntryId = json.getLong("item_entry_id");

        if (!json.has("type"))
            throw new ParameterCheckFailException("type is missing in model InvoiceUpdateItem");
        this.type = json.getString("type");

        if (!json.has("consume_type"))
            throw new ParameterCheckFailException("consumeType is missing in model InvoiceUpdateItem");
        this.consumeType = json.getInt("consume_type");

        // Elements are parsed in order into InvoiceFieldFormat objects; an element that is an
        // empty array is replaced by an empty JSONObject, and any other non-object element fails
        // the cast with ClassCastException. An empty invoice_detail array yields an empty list,
        // not null.
        if (json.has("invoice_detail")) {
            JSONArray items = json.getJSONArray("invoice_detail");
            this.invoiceDetail = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                Object object = items.get(i);
                if ((object instanceof JSONArray) && ((JSONArray) object).length() == 0)
                    object = new JSONObject();
                InvoiceFieldFormat item = new InvoiceFieldFormat((JSONObject) object);
                this.invoiceDetail.add(item);
            }
        }
        else
            this.invoiceDetail = null;

        if (json.has("project_id"))
            this.projectId = json.getLong("project_id");
        else
            this.projectId = null;

        // Emitting last means the value the subject replays to later subscribers is the fully
        // parsed item.
        notifyChanged();
    }

    void notifyChanged() {
        subject.onNext(this);
    }

    /**
     * The assign methods store without emitting, so a caller can change several fields and emit
     * once; each public setter assigns first and then emits.
     */
    protected void assignId(Long id) {
        this.id = id;
    }

    /**
     * 唯一标识
     */
    public void setId(Long id) {
        assignId(id);
        notifyChanged();
    }

    protected void assignAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * 金额
     */
    public void setAmount(Double amount) {
        assignAmount(amount);
        notifyChanged();
    }

    protected void assignDate(Date date) {
        this.date = date;
    }

    /**
     * 日期
     */
    public void setDate(Date date) {
        assignDate(date);
        notifyChanged();
    }

    protected void assignItemEntryId(Long itemEntryId) {
        this.itemEntryId = itemEntryId;
    }

    /**
     * 项目条目ID
     */
    public void setItemEntryId(Long itemEntryId) {
        assignItemEntryId(itemEntryId);
        notifyChanged();
    }

    protected void assignType(String type) {
        this.type = type;
    }

    /**
     * 类型
     */
    public void setType(String type) {
        assignType(type);
        notifyChanged();
    }

    protected void assignConsumeType(Integer consumeType) {
        this.consumeType = consumeType;
    }

    /**
     * 消耗类型
     */
    public void setConsumeType(Integer consumeType) {
        assignConsumeType(consumeType);
        notifyChanged();
    }

    protected void assignInvoiceDetail(List<InvoiceFieldFormat> invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    /**
     * 保存发票详细字段
     */
    public void setInvoiceDetail(List<InvoiceFieldFormat> invoiceDetail) {
        assignInvoiceDetail(invoiceDetail);
        notifyChanged();
    }

    protected void assignProjectId(Long projectId) {
        this.projectId = projectId;
    }

    /**
     * 项目唯一标识
     */
    public void setProjectId(Long projectId) {
        assignProjectId(projectId);
        notifyChanged();
    }

    /**
     * A null field is left out unless containsNullOptValue is true, in which case its key maps to
     * null. With only amount 12.5 set, toMap(false) gives {amount=12.5} and toMap(true) adds the
     * other seven keys with null values.
     */
    public Map toMap(boolean containsNullOptValue) {
        Map map = new HashMap();
        if (this.id != null)
            map.put("id", this.id);
        else if (containsNullOptValue)
            map.put("id", null);

        if (this.amount != null)
            map.put("amount", this.amount);
        else if (containsNullOptValue)
            map.put("amount", null);

        // Integer division back to seconds drops the milliseconds: 1500000000999 becomes
        // 1500000000, stored as a Long.
        if (this.date != null)
            map.put("date", this.date.getTime()/1000);
        else if (containsNullOptValue)
            map.put("date", null);

        if (this.itemEntryId != null)
            map.put("item_entry_id", this.itemEntryId);
        else if (containsNullOptValue)
            map.put("item_entry_id", null);

        if (this.type != null)
            map.put("type", this.type);
        else if (containsNullOptValue)
            map.put("type", null);

        if (this.consumeType != null)
            map.put("consume_type", this.consumeType);
        else if (containsNullOptValue)
            map.put("consume_type", null);

        if (this.invoiceDetail != null)
            map.put("invoice_detail", InvoiceFieldFormat.toMapList(this.invoiceDetail));
        else if (containsNullOptValue)
            map.put("invoice_detail", null);

        if (this.projectId != null)
            map.put("project_id", this.projectId);
        else if (containsNullOptValue)
            map.put("project_id", null);

        return map;
    }

    public Map toMap() {
        return this.toMap(false);
    }

    /**
     * Uses toMap(), so null fields are always omitted; the list itself must not be null, and
     * output order follows input order.
     */
    static public List<Map> toMapList(List<InvoiceUpdateItem> objects) {
        List<Map> maps = new ArrayList<>();
        for (InvoiceUpdateItem object : objects) {
            Map map = object.toMap();
            maps.add(map);
        }
        return maps;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof InvoiceUpdateItem) {
            InvoiceUpdateItem target = (InvoiceUpdateItem)obj;
            // Null-safe per field: two nulls match, one null fails, otherwise equals decides.
            // Double.equals counts NaN equal to NaN but 0.0 unequal to -0.0, and invoiceDetail
            // needs equal elements in the same order.
            return (this.id == null && target.id == null || this.id != null && this.id.equals(target.id)) &&
                (this.amount == null && target.amount == null || this.amount != null && this.amount.equals(target.amount)) &&
                (this.date == null && target.date == null || this.date != null && this.date.equals(target.date)) &&
                (this.itemEntryId == null && target.itemEntryId == null || this.itemEntryId != null && this.itemEntryId.equals(target.itemEntryId)) &&
                (this.type == null && target.type == null || this.type != null && this.type.equals(target.type)) &&
                (this.consumeType == null && target.consumeType == null || this.consumeType != null && this.consumeType.equals(target.consumeType)) &&
                (this.invoiceDetail == null && target.invoiceDetail == null || this.invoiceDetail != null && this.invoiceDetail.equals(target.invoiceDetail)) &&
                (this.projectId == null && target.projectId == null || this.projectId != null && this.projectId.equals(target.projectId));
        }
        return false;
    }

    public InvoiceUpdateItem copy() {
        InvoiceUpdateItem object = new InvoiceUpdateItem();
        onUpdate(object);
        return object;
    }

    @Override
    protected final void onUpdate(Object object) {
        InvoiceUpdateItem target = (InvoiceUpdateItem)object;
        // The base class updates its part of the target first; then each non-null field goes
        // through the matching base copy helper and a null stays null.
        super.onUpdate(target);
        target.id = this.id != null ? copyLong(this.id) : null;
        target.amount = this.amount != null ? copyDouble(this.amount) : null;
        target.date = this.date != null ? copyDate(this.date) : null;
        target.itemEntryId = this.itemEntryId != null ? copyLong(this.itemEntryId) : null;
        target.type = this.type != null ? copyString(this.type) : null;
        target.consumeType = this.consumeType != null ? copyInteger(this.consumeType) : null;
        // The target gets its own new ArrayList, so adding or removing entries on the copy leaves
        // this list as it was; each element goes through copyModel.
        if (this.invoiceDetail == null)
            target.invoiceDetail = null;
        else {
            target.invoiceDetail = new ArrayList<>();
            for (InvoiceFieldFormat item : this.invoiceDetail)
                target.invoiceDetail.add(copyModel(item));
        }
        target.projectId = this.projectId != null ? copyLong(this.projectId) : null;
    }

    /**
     * createdAt and the fields go out in a fixed order that readObject must read back in exactly
     * the same sequence.
     */
    private void writeObject(@SuppressWarnings("unused") ObjectOutputStream out) throws IOException {
        out.writeObject(this.createdAt);
        out.writeObject(this.id);
        out.writeObject(this.amount);
        out.writeObject(this.date);
        out.writeObject(this.itemEntryId);
        out.writeObject(this.type);
        out.writeObject(this.consumeType);
        out.writeObject(this.invoiceDetail);
        out.writeObject(this.projectId);
    }

    @SuppressWarnings("unchecked")
    private void readObject(@SuppressWarnings("unused") ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Field initializers do not run during deserialization, so without this line the subject
        // would be null and the next notifyChanged would throw NullPointerException.
        this.subject = BehaviorSubject.create();
        this.createdAt = (java.util.Date)in.readObject();
        this.id = (Long)in.readObject();
        this.amount = (Double)in.readObject();
        this.date = (java.util.Date)in.readObject();
        this.itemEntryId = (Long)in.readObject();
        this.type = (String)in.readObject();
        this.consumeType = (Integer)in.readObject();
        this.invoiceDetail = (List<InvoiceFieldFormat>)in.readObject();
        this.projectId = (Long)in.readObject();
    }

}
