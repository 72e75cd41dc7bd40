/*
 * Builds an invoice from a server JSON object, keeps it as mutable state, and broadcasts each
 * change through an RxJava BehaviorSubject. The JSON constructor checks the required keys, turns
 * second-based timestamps into Dates and builds the nested models, while optional keys leave their
 * fields null. A second constructor lifts the fields of a SimpleInvoice row. Public setters store
 * a value through a protected assign step and then call notifyChanged. copy and clone rebuild a
 * separate instance through onUpdate, and writeObject and readObject stream the fields in one
 * fixed order that both must share.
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
import java.util.List;

import lib.receipt.api.model.JsonLists;
import lib.receipt.api.model.entity.VerifyRecord;
import lib.receipt.api.model.type.VerifyState;

import shared.api.receipt.model.entity.InvoiceTable;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

public class Invoice extends APIModelBase<Invoice> implements Serializable, Cloneable {

    /**
     * Emits this invoice on every notifyChanged; as a BehaviorSubject it hands its latest value to
     * each new subscriber. Field initializers don't run on deserialization, so readObject creates
     * it again.
     */
    BehaviorSubject<Invoice> subject = BehaviorSubject.create();

    protected Long id;
    protected Long userId;
    protected Double amount;
    protected Date date;
    protected ItemEntry itemEntry;
    protected String type;
    protected ConsumptionCategory consumptionCategory;
    protected Long detailId;
    protected String invoiceType;
    protected Project project;
    protected List<Region> regions;
    protected Date invoiceCreatedAt;
    protected Long repeatInvoiceId;
    protected List<InvoiceFieldFormat> invoiceDetail;
    // Verification: all optional, null when absent. verify_items and required_fields are JSON
    // lists of detail names.
    protected VerifyState verifyStatus;
    protected Date verifyTime;
    protected String verifyItems;
    protected List<VerifyRecord> verifyRecords;
    protected String requiredFieldsJson;
    // The item table: optional, null when absent.
    protected InvoiceTable table;

    @Override
    public Object clone(){
        return this.copy();
    }

    /**
     * Leaves every field null and emits nothing; copy() relies on this and fills the fields
     * through onUpdate.
     */
    public Invoice() {
        super();
    }

    /**
     * The invoice of a list's row (verify lists): every field the row carries, verification
     * included.
     */
    public Invoice(SimpleInvoice simpleInvoice) {
        super();
        // Assigns references, not copies, so the lists and nested models are shared with the row.
        // repeatInvoiceId, verifyTime, verifyItems, verifyRecords and table stay null, and no
        // change is emitted.
        this.id = simpleInvoice.id;
        this.userId = simpleInvoice.userId;
        this.amount = simpleInvoice.amount;
        this.date = simpleInvoice.date;
        this.itemEntry = simpleInvoice.image;
        this.type = simpleInvoice.type;
        this.consumptionCategory = simpleInvoice.consumeType;
        this.detailId = simpleInvoice.detailId;
        this.invoiceType = simpleInvoice.invoiceType;
        this.project = simpleInvoice.project;
        this.regions = simpleInvoice.regions;
        this.invoiceCreatedAt = simpleInvoice.invoiceCreatedAt;
        this.invoiceDetail = simpleInvoice.invoiceDetail;
        this.verifyStatus = simpleInvoice.verifyStatus;
        this.requiredFieldsJson = simpleInvoice.requiredFieldsJson;
    }

    /**
     * Throws ParameterCheckFailException at the first missing required key, in the order id,
     * user_id, amount, date, type, consume_type, detail_id, created_at, invoice_detail. The
     * org.json getters throw JSONException when a value has the wrong type.
     */
    public Invoice(JSONObject jsonObject) throws Exception {
        super();
        if (!jsonObject.has("id")) {
            throw new ParameterCheckFailException("id is missing in model Invoice");
        }
        this.id = jsonObject.getLong("id");
        if (!jsonObject.has("user_id")) {
            throw new ParameterCheckFailException("userId is missing in model Invoice");
        }
        this.userId = jsonObject.getLong("user_id");
        if (!jsonObject.has("amount")) {
            throw new ParameterCheckFailException("amount is missing in model Invoice");
        }
        this.amount = jsonObject.getDouble("amount");
        if (!jsonObject.has("date")) {
            throw new ParameterCheckFailException("date is missing in model Invoice");
        }
        // Timestamps arrive in seconds
        this.date = new Date(jsonObject.getLong("date") * 1000);
        // image is optional: when absent itemEntry stays null, and when present it is read as a
        // JSON object, or as an empty one if it is an empty array.
        if (jsonObject.has("image")) {
            Object object = jsonObject.get("image");
            // An empty JSON array stands for an empty object
            if (object instanceof JSONArray && ((JSONArray) object).length() == 0) {
                object = new JSONObject();
            }
            this.itemEntry = new ItemEntry((JSONObject) object);
        } else {
            this.itemEntry = null;
        }
        if (!jsonObject.has("type")) {
            throw new ParameterCheckFailException("type is missing in model Invoice");
        }
        this.type = jsonObject.getString("type");
        if (!jsonObject.has("consume_type")) {
            throw new ParameterCheckFailException("consumeType is missing in model Invoice");
        }
        // consume_type is required, and the same empty-array rule applies: an empty array yields a
        // ConsumptionCategory built from an empty JSONObject.
        Object object = jsonObject.get("consume_type");
        if (object instanceof JSONArray && ((JSONArray) object).length() == 0) {
            object = new JSONObject();
        }
        this.consumptionCategory = new ConsumptionCategory((JSONObject) object);
        if (!jsonObject.has("detail_id")) {
            throw new ParameterCheckFailException("detailId is missing in model Invoice");
        }
        this.detailId = jsonObject.getLong("detail_id");
        // invoice_type, like repeat_invoice_id below, is optional and stays null when absent.
        if (jsonObject.has("invoice_type")) {
            this.invoiceType = jsonObject.getString("invoice_type");
        } else {
            this.invoiceType = null;
        }
        if (jsonObject.has("project")) {
            Object projectObject = jsonObject.get("project");
            if (projectObject instanceof JSONArray && ((JSONArray) projectObject).length() == 0) {
                projectObject = new JSONObject();
            }
            this.project = new Project((JSONObject) projectObject);
        } else {
            this.project = null;
        }
        if (jsonObject.has("regions")) {
            // regions is optional; each element becomes a Region, with empty-array elements read
            // as empty objects. An empty array gives an empty list rather than null, so null means
            // the key was absent.
            JSONArray array = jsonObject.getJSONArray("regions");
            this.regions = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                if (item instanceof JSONArray && ((JSONArray) item).length() == 0) {
                    item = new JSONObject();
                }
                Region value = new Region((JSONObject) item);
                this.regions.add(value);
            }
        } else {
            this.regions = null;
        }
        if (!jsonObject.has("created_at")) {
            throw new ParameterCheckFailException("createdAt is missing in model Invoice");
        }
        // Converted from seconds to milliseconds as for date, so 1500 becomes 1,500,000 ms. Stored
        // in invoiceCreatedAt, not in the inherited createdAt.
        this.invoiceCreatedAt = new Date(jsonObject.getLong("created_at") * 1000);
        // Optional; absent leaves null rather than zero.
        if (jsonObject.has("repeat_invoice_id")) {
            this.repeatInvoiceId = jsonObject.getLong("repeat_invoice_id");
        } else {
            this.repeatInvoiceId = null;
        }
        if (!jsonObject.has("invoice_detail")) {
            throw new ParameterCheckFailException("invoiceDetail is missing in model Invoice");
        }
        // invoice_detail must be present, so unlike regions this constructor never leaves it null;
        // an empty array yields an empty list.
        JSONArray array = jsonObject.getJSONArray("invoice_detail");
        this.invoiceDetail = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.get(i);
            if (item instanceof JSONArray && ((JSONArray) item).length() == 0) {
                item = new JSONObject();
            }
            InvoiceFieldFormat value = new InvoiceFieldFormat((JSONObject) item);
            this.invoiceDetail.add(value);
        }
        // The verification fields and table are optional and stay null when absent. verify_status
        // is read as an int and mapped through VerifyState.fromValue, and verify_time is scaled
        // from seconds like date, so 90 becomes 90,000 ms.
        this.verifyStatus = jsonObject.has("verify_status") ? VerifyState.fromValue(jsonObject.getInt("verify_status")) : null;
        this.verifyTime = jsonObject.has("verify_time") ? new Date(jsonObject.getLong("verify_time") * 1000) : null;
        this.verifyItems = jsonObject.has("verify_items") ? jsonObject.getString("verify_items") : null;
        this.verifyRecords = jsonObject.has("verify_records") ? JsonLists.read(jsonObject.getJSONArray("verify_records"), VerifyRecord::new) : null;
        this.requiredFieldsJson = jsonObject.has("required_fields") ? jsonObject.getString("required_fields") : null;
        this.table = jsonObject.has("table") ? new InvoiceTable(jsonObject.getJSONObject("table")) : null;
        // Emits only after every field is set, so the first value subscribers see is complete; if
        // any check above throws, nothing is emitted.
        this.notifyChanged();
    }

    /**
     * Called last by the JSON constructor and by every public setter, after the field already
     * holds its new value.
     */
    void notifyChanged() {
        this.subject.onNext(this);
    }

    /**
     * The getters hand out the stored objects themselves, so changing a returned list or Date
     * alters this invoice without any notification.
     */
    public Long getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public Date getDate() {
        return date;
    }

    public ItemEntry getItemEntry() {
        return itemEntry;
    }

    public String getType() {
        return type;
    }

    public ConsumptionCategory getConsumptionCategory() {
        return consumptionCategory;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public Project getProject() {
        return project;
    }

    public List<Region> getRegions() {
        return regions;
    }

    public Long getRepeatInvoiceId() {
        return repeatInvoiceId;
    }

    public List<InvoiceFieldFormat> getInvoiceDetail() {
        return invoiceDetail;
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

    public List<VerifyRecord> getVerifyRecords() {
        return verifyRecords;
    }

    public String getRequiredFieldsJson() {
        return requiredFieldsJson;
    }

    public InvoiceTable getTable() {
        return table;
    }

    /**
     * The verification setters write the field directly, with no assign step, and then notify.
     */
    public void setVerifyStatus(VerifyState verifyStatus) {
        this.verifyStatus = verifyStatus;
        this.notifyChanged();
    }

    public void setVerifyTime(Date verifyTime) {
        this.verifyTime = verifyTime;
        this.notifyChanged();
    }

    public void setVerifyItems(String verifyItems) {
        this.verifyItems = verifyItems;
        this.notifyChanged();
    }

    /**
     * The assign methods only store a value; each public set method pairs its assign call with
     * notifyChanged.
     */
    protected void assignAmount(Double amount) {
        this.amount = amount;
    }

    public void setAmount(Double amount) {
        this.assignAmount(amount);
        this.notifyChanged();
    }

    protected void assignDate(Date date) {
        this.date = date;
    }

    public void setDate(Date date) {
        this.assignDate(date);
        this.notifyChanged();
    }

    /**
     * With an existing ItemEntry and a non-null argument, copyFrom runs on the existing object, so
     * this invoice keeps the same instance and the argument itself isn't stored. Clearing first
     * emits null on the old entry's subject, then drops the reference.
     */
    protected void assignItemEntry(ItemEntry itemEntry) {
        if(itemEntry == null) {
            if(this.itemEntry != null) {
                this.itemEntry.subject.onNext(null);
            }
            this.itemEntry = null;
        } else {
            if(this.itemEntry != null) {
                this.itemEntry.copyFrom(itemEntry);
            } else {
                this.itemEntry = itemEntry;
            }
        }
    }

    public void setItemEntry(ItemEntry itemEntry) {
        this.assignItemEntry(itemEntry);
        this.notifyChanged();
    }

    protected void assignType(String type) {
        this.type = type;
    }

    public void setType(String type) {
        this.assignType(type);
        this.notifyChanged();
    }

    /**
     * Same scheme as assignItemEntry, except that ConsumptionCategory's null goes out on its
     * changeSubject.
     */
    protected void assignConsumptionCategory(ConsumptionCategory consumptionCategory) {
        if(consumptionCategory == null) {
            if(this.consumptionCategory != null) {
                this.consumptionCategory.changeSubject.onNext(null);
            }
            this.consumptionCategory = null;
        } else {
            if(this.consumptionCategory != null) {
                this.consumptionCategory.copyFrom(consumptionCategory);
            } else {
                this.consumptionCategory = consumptionCategory;
            }
        }
    }

    public void setConsumptionCategory(ConsumptionCategory consumptionCategory) {
        this.assignConsumptionCategory(consumptionCategory);
        this.notifyChanged();
    }

    protected void assignInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.assignInvoiceType(invoiceType);
        this.notifyChanged();
    }

    /**
     * Same scheme again for Project, through its subject.
     */
    protected void assignProject(Project project) {
        if(project == null) {
            if(this.project != null) {
                this.project.subject.onNext(null);
            }
            this.project = null;
        } else {
            if(this.project != null) {
                this.project.copyFrom(project);
            } else {
                this.project = project;
            }
        }
    }

    public void setProject(Project project) {
        this.assignProject(project);
        this.notifyChanged();
    }

    /**
     * Stores the caller's list itself, so later edits to that list show up here without a
     * notification.
     */
    protected void assignInvoiceDetail(List<InvoiceFieldFormat> invoiceDetail) {
        this.invoiceDetail = invoiceDetail;
    }

    public void setInvoiceDetail(List<InvoiceFieldFormat> invoiceDetail) {
        this.assignInvoiceDetail(invoiceDetail);
        this.notifyChanged();
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && object instanceof Invoice) {
            Invoice anInvoice = (Invoice) object;
            if ((this.id != null || anInvoice.id == null) && (this.id == null || this.id.equals(anInvoice.id)) && (this.userId != null || anInvoice.userId == null) && (this.userId == null || this.userId.equals(anInvoice.userId)) && (this.amount != null || anInvoice.amount == null) && (this.amount == null || this.amount.equals(anInvoice.amount)) && (this.date != null || anInvoice.date == null) && (this.date == null || this.date.equals(anInvoice.date)) && (this.itemEntry != null || anInvoice.itemEntry == null) && (this.itemEntry == null || this.itemEntry.equals(anInvoice.itemEntry)) && (this.type != null || anInvoice.type == null) && (this.type == null || this.type.equals(anInvoice.type)) && (this.consumptionCategory != null || anInvoice.consumptionCategory == null) && (this.consumptionCategory == null || this.consumptionCategory.equals(anInvoice.consumptionCategory)) && (this.detailId != null || anInvoice.detailId == null) && (this.detailId == null || this.detailId.equals(anInvoice.detailId)) && (this.invoiceType != null || anInvoice.invoiceType == null) && (this.invoiceType == null || this.invoiceType.equals(anInvoice.invoiceType)) && (this.project != null || anInvoice.project == null) && (this.project == null || this.project.equals(anInvoice.project)) && (this.regions != null || anInvoice.regions == null) && (this.regions == null || this.regions.equals(anInvoice.regions)) && (this.invoiceCreatedAt != null || anInvoice.invoiceCreatedAt == null) && (this.invoiceCreatedAt == null || this.invoiceCreatedAt.equals(anInvoice.invoiceCreatedAt)) && (this.repeatInvoiceId != null || anInvoice.repeatInvoiceId == null) && (this.repeatInvoiceId == null || this.repeatInvoiceId.equals(anInvoice.repeatInvoiceId)) && (this.invoiceDetail != null || anInvoice.invoiceDetail == null) && (this.invoiceDetail == null || this.invoiceDetail.equals(anInvoice.invoiceDetail)))
                result = true;
        }
        return result;
    }

    /**
     * Starts from the default constructor, so the copy has its own fresh subject with no value
     * yet, and then onUpdate fills every field.
     */
    public Invoice copy() {
        Invoice result = new Invoice();
        this.onUpdate(result);
        return result;
    }

    @Override
    protected final void onUpdate(Object object) {
        Invoice anInvoice = (Invoice) object;
        super.onUpdate(anInvoice);
        anInvoice.id = this.id != null ? Invoice.this.copyLong(this.id) : null;
        anInvoice.userId = this.userId != null ? Invoice.this.copyLong(this.userId) : null;
        anInvoice.amount = this.amount != null ? Invoice.this.copyDouble(this.amount) : null;
        anInvoice.date = this.date != null ? Invoice.this.copyDate(this.date) : null;
        anInvoice.itemEntry = this.itemEntry != null ? Invoice.this.copyModel(this.itemEntry) : null;
        anInvoice.type = this.type != null ? Invoice.this.copyString(this.type) : null;
        anInvoice.consumptionCategory = this.consumptionCategory != null ? Invoice.this.copyModel(this.consumptionCategory) : null;
        anInvoice.detailId = this.detailId != null ? Invoice.this.copyLong(this.detailId) : null;
        anInvoice.invoiceType = this.invoiceType != null ? Invoice.this.copyString(this.invoiceType) : null;
        anInvoice.project = this.project != null ? Invoice.this.copyModel(this.project) : null;
        if(this.regions == null) {
            anInvoice.regions = null;
        } else {
            anInvoice.regions = new ArrayList<>();
            for(Region aRegion: Invoice.this.regions) {
                anInvoice.regions.add(Invoice.this.copyModel(aRegion));
            }
        }
        anInvoice.invoiceCreatedAt = this.invoiceCreatedAt != null ? Invoice.this.copyDate(this.invoiceCreatedAt) : null;
        anInvoice.repeatInvoiceId = this.repeatInvoiceId != null ? Invoice.this.copyLong(this.repeatInvoiceId) : null;
        if(this.invoiceDetail == null) {
            anInvoice.invoiceDetail = null;
        } else {
            anInvoice.invoiceDetail = new ArrayList<>();
            for(InvoiceFieldFormat anInvoiceFieldFormat: Invoice.this.invoiceDetail) {
                anInvoice.invoiceDetail.add(Invoice.this.copyModel(anInvoiceFieldFormat));
            }
        }
        // Records are immutable once parsed, so the copy shares them in a list of its own.
        anInvoice.verifyStatus = this.verifyStatus;
        anInvoice.verifyTime = this.verifyTime != null ? Invoice.this.copyDate(this.verifyTime) : null;
        anInvoice.verifyItems = this.verifyItems;
        anInvoice.verifyRecords = this.verifyRecords != null ? new ArrayList<>(this.verifyRecords) : null;
        anInvoice.requiredFieldsJson = this.requiredFieldsJson;
        // table is passed by reference, like verifyStatus, verifyItems and requiredFieldsJson, so
        // the copy and this invoice share one InvoiceTable.
        anInvoice.table = this.table;
    }

    /**
     * Writes createdAt and then every field in a fixed order, without defaultWriteObject; the
     * subject isn't written. readObject must read in exactly the same order with matching casts,
     * so a field added to one method must go into the other at the same place.
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
        outputStream.writeObject(this.createdAt);
        outputStream.writeObject(this.id);
        outputStream.writeObject(this.userId);
        outputStream.writeObject(this.amount);
        outputStream.writeObject(this.date);
        outputStream.writeObject(this.itemEntry);
        outputStream.writeObject(this.type);
        outputStream.writeObject(this.consumptionCategory);
        outputStream.writeObject(this.detailId);
        outputStream.writeObject(this.invoiceType);
        outputStream.writeObject(this.project);
        outputStream.writeObject(this.regions);
        outputStream.writeObject(this.invoiceCreatedAt);
        outputStream.writeObject(this.repeatInvoiceId);
        outputStream.writeObject(this.invoiceDetail);
        outputStream.writeObject(this.verifyStatus);
        outputStream.writeObject(this.verifyTime);
        outputStream.writeObject(this.verifyItems);
        outputStream.writeObject(this.verifyRecords);
        outputStream.writeObject(this.requiredFieldsJson);
        outputStream.writeObject(this.table);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException {
        this.subject = BehaviorSubject.create();
        this.createdAt = (Date) inputStream.readObject();
        this.id = (Long) inputStream.readObject();
        this.userId = (Long) inputStream.readObject();
        this.amount = (Double) inputStream.readObject();
        this.date = (Date) inputStream.readObject();
        this.itemEntry = (ItemEntry) inputStream.readObject();
        this.type = (String) inputStream.readObject();
        this.consumptionCategory = (ConsumptionCategory) inputStream.readObject();
        this.detailId = (Long) inputStream.readObject();
        this.invoiceType = (String) inputStream.readObject();
        this.project = (Project) inputStream.readObject();
        this.regions = (List<Region>) inputStream.readObject();
        this.invoiceCreatedAt = (Date) inputStream.readObject();
        this.repeatInvoiceId = (Long) inputStream.readObject();
        this.invoiceDetail = (List<InvoiceFieldFormat>) inputStream.readObject();
        this.verifyStatus = (VerifyState) inputStream.readObject();
        this.verifyTime = (Date) inputStream.readObject();
        this.verifyItems = (String) inputStream.readObject();
        this.verifyRecords = (List<VerifyRecord>) inputStream.readObject();
        this.requiredFieldsJson = (String) inputStream.readObject();
        this.table = (InvoiceTable) inputStream.readObject();
    }

}
