/*
 * Holds a summary parsed from JSON: one overall TotalAmount, a list of TotalAmounts and a list of
 * SimpleInvoices. It announces changes through an RxJava BehaviorSubject. The JSON constructor
 * requires all three keys, turns an empty array where an object is expected into an empty object,
 * and emits once at the end. copy and clone build a new instance whose lists are new and whose
 * elements go through copyModel. writeObject and readObject stream createdAt and the three fields
 * in a fixed order and rebuild the subject on read.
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

import org.json.JSONArray;
import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

public class IndexList extends APIModelBase<IndexList> implements Serializable, Cloneable {

    /**
     * Replays the latest instance to new subscribers. It is not serialised, so readObject
     * recreates it.
     */
    BehaviorSubject<IndexList> changeSubject = BehaviorSubject.create();

    //总和金额
    protected TotalAmount totalAmount;
    //消费数组
    protected List<TotalAmount> totalAmountList;
    //发票列表
    protected List<SimpleInvoice> invoiceList;

    /**
     * Used by copy and emits nothing, leaving onUpdate to fill the fields.
     */
    public IndexList() {
    }

    public IndexList(JSONObject object) throws Exception {
        //是否有total_amount字段
        if (!object.has("total_amount")) {
            throw new ParameterCheckFailException("totalAmount is missing in model IndexList");
        }
        // get is used instead of getJSONObject so that an empty array can be accepted. For
        // example, "total_amount": [] becomes new TotalAmount({}), while a non-empty array fails
        // the cast.
        Object total_amount_obj = object.get("total_amount");
        if (total_amount_obj instanceof JSONArray) {
            if (((JSONArray) total_amount_obj).length() == 0) {
                total_amount_obj = new JSONObject();
            }
        }
        this.totalAmount = new TotalAmount((JSONObject) total_amount_obj);

        //是否有total_amount_list字段
        if (!object.has("total_amount_list")) {
            throw new ParameterCheckFailException("totalAmountList is missing in model IndexList");
        }
        // The value must be a JSON array, and an empty one produces an empty list.
        JSONArray total_amount_list = object.getJSONArray("total_amount_list");
        this.totalAmountList = new ArrayList<>();
        for (int index = 0; index < total_amount_list.length(); index++) {
            Object obj = total_amount_list.get(index);
            //兼容这方面的bug
            if (obj instanceof JSONArray) {
                // This is the same empty-array substitution as for total_amount, applied to each
                // list element.
                if (((JSONArray) obj).length() == 0) {
                    obj = new JSONObject();
                }
            }
            TotalAmount total_amount_list_item = new TotalAmount((JSONObject) obj);
            this.totalAmountList.add(total_amount_list_item);
        }

        //是否有invoice_list字段
        if (!object.has("invoice_list")) {
            throw new ParameterCheckFailException("invoiceList is missing in model IndexList");
        }
        // invoice_list follows the same rules: the key is required and every element must be an
        // object or an empty array.
        JSONArray invoice_list = object.getJSONArray("invoice_list");
        this.invoiceList = new ArrayList<>();
        for (int index = 0; index < invoice_list.length(); index++) {
            Object obj = invoice_list.get(index);
            //兼容这方面的bug
            if (obj instanceof JSONArray) {
                if (((JSONArray) obj).length() == 0) {
                    obj = new JSONObject();
                }
            }
            SimpleInvoice invoice_list_item = new SimpleInvoice((JSONObject) obj);
            this.invoiceList.add(invoice_list_item);
        }

        // This runs only after all three fields are set, so a failing key or element means no
        // emission.
        notifyChanged();
    }

    void notifyChanged() {
        changeSubject.onNext(this);
    }

    public TotalAmount getTotalAmount() {
        return totalAmount;
    }

    public List<TotalAmount> getTotalAmountList() {
        return totalAmountList;
    }

    public List<SimpleInvoice> getInvoiceList() {
        return invoiceList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof IndexList)) {
            return false;
        }
        IndexList other = (IndexList) obj;

        // The three fields are compared null-safely, and list equality depends on the elements'
        // own equals and their order.
        return !((this.totalAmount == null) && !(other.totalAmount == null)) && !((this.totalAmount != null) && !this.totalAmount.equals(other.totalAmount))
                && !((this.totalAmountList == null) && !(other.totalAmountList == null)) && !((this.totalAmountList != null) && !this.totalAmountList.equals(other.totalAmountList))
                && !((this.invoiceList == null) && !(other.invoiceList == null)) && !((this.invoiceList != null) && !this.invoiceList.equals(other.invoiceList));

    }

    /**
     * The new instance is empty until onUpdate copies this one's state into it.
     */
    public IndexList copy() {
        IndexList ret = new IndexList();
        onUpdate(ret);
        return ret;
    }

    @Override
    protected final void onUpdate(Object obj) {
        IndexList other = (IndexList) obj;
        super.onUpdate(other);
        // The total is copied with copyModel, and null stays null.
        other.totalAmount = this.totalAmount != null ? this.<TotalAmount>copyModel(this.totalAmount) : null;
        // A null list stays null in the copy. Otherwise a new list is built in the same order, so
        // adding to or removing from one list does not change the other.
        if (this.totalAmountList == null) {
            other.totalAmountList = null;
        } else {
            other.totalAmountList = new ArrayList<>();
            for (TotalAmount i : totalAmountList) {
                TotalAmount item = i;
                other.totalAmountList.add(this.<TotalAmount>copyModel(item));
            }
        }
        if (this.invoiceList == null) {
            other.invoiceList = null;
        } else {
            other.invoiceList = new ArrayList<>();
            for (SimpleInvoice i : invoiceList) {
                SimpleInvoice item = i;
                other.invoiceList.add(this.<SimpleInvoice>copyModel(item));
            }
        }
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * The fields must be written in the same order that readObject reads them: createdAt first,
     * then the total and both lists.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(createdAt);
        out.writeObject(totalAmount);
        out.writeObject(totalAmountList);
        out.writeObject(invoiceList);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        changeSubject = BehaviorSubject.create();
        createdAt = (Date) in.readObject();
        this.totalAmount = (TotalAmount) in.readObject();
        // These list casts are unchecked, so a stream holding other element types is only caught
        // when the elements are later used.
        this.totalAmountList = (List<TotalAmount>) in.readObject();
        this.invoiceList = (List<SimpleInvoice>) in.readObject();
    }
}
