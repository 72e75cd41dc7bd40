/*
 * Describes one paged bill-generation request and its reply. The constructor stores the month
 * range, sort field, project id and paging values. getParams turns those values into the request
 * map, and getPath, getMethods and isMultipart supply the endpoint, the POST verb and multipart
 * form. When the server answers, parseJson fills the invoice list, the id list and the month
 * bounds, so those getters return null until it has run. equals compares request and response
 * fields alike.
 */
package com.test.generatedAPI.API.bill;

import com.test.generatedAPI.API.enums.SortField;
import com.test.generatedAPI.API.model.SimpleInvoice;
import com.test.generatedAPI.template.APIBase;
import com.test.generatedAPI.template.APIDefinition;
import com.test.generatedAPI.template.ParameterCheckFailException;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 账单生成
 */
public class BillCreatePageMessage extends APIBase implements APIDefinition, Serializable {

    // 基础属性

    protected List<SimpleInvoice> invoiceList; // 账单内容列表

    protected Date firstInvoiceMonth; // 账单最早月份

    protected Date lastInvoiceMonth; // 账单最晚月份

    protected String invoiceIdList; // 账单id列表

    /**
     * Sent as whole seconds: getParams divides getTime() by 1000, so the sub-second part is
     * dropped, e.g. 1,500 ms becomes 1.
     */
    protected Date startMonth; // 开始月份

    protected Date endMonth; // 结束月份

    /**
     * The only required request field. getParams throws if it is null, while any other null
     * request field is simply left out of the map.
     */
    protected SortField sortField; // 排序

    protected Long projectId; // 项目 id

    protected Long pageIndex; // 页码

    protected Long pageCount; // 分页大小

    @Override
    public void parseJson(JSONObject response) throws Exception {
        // Keys are checked in this order, and the first absent one throws
        // ParameterCheckFailException. If a later key is missing, invoiceList has already been
        // replaced, and receivedAt keeps its old value.
        if (!response.has("invoice_list"))
            throw new ParameterCheckFailException("invoiceList is missing in api BillCreatePage");
        JSONArray invoiceListArray = response.getJSONArray("invoice_list");
        invoiceList = new ArrayList<>();
        for (int i = 0; i < invoiceListArray.length(); i++) {
            Object object = invoiceListArray.get(i);
            // An empty JSON array in the list is read as an empty object so the cast below
            // succeeds. Any other non-object element would fail the cast with ClassCastException.
            if ((object instanceof JSONArray) && ((JSONArray)object).length() == 0)
                object = new JSONObject();
            SimpleInvoice newObject = new SimpleInvoice((JSONObject)object);
            invoiceList.add(newObject);
        }
        if (!response.has("invoice_id_list"))
            throw new ParameterCheckFailException("invoiceIdList is missing in api BillCreatePage");
        // Read with getString, so the ids arrive as one string rather than as an array.
        invoiceIdList = response.getString("invoice_id_list");
        if (!response.has("first_invoice_month"))
            throw new ParameterCheckFailException("firstInvoiceMonth is missing in api BillCreatePage");
        // Converts seconds to milliseconds for Date: a value of 1,000 becomes 1,000,000 ms after
        // the epoch. getLong keeps the product in long arithmetic.
        firstInvoiceMonth = new Date(response.getLong("first_invoice_month")*1000);
        if (!response.has("last_invoice_month"))
            throw new ParameterCheckFailException("lastInvoiceMonth is missing in api BillCreatePage");
        lastInvoiceMonth = new Date(response.getLong("last_invoice_month")*1000);
        // Stamped only after every required key has been read.
        receivedAt = new Date();
    }

    /**
     * Any argument may be null here. The check on sortField waits until getParams, so a null sort
     * field constructs fine but fails when the parameters are built.
     */
    public BillCreatePageMessage(Date startMonth, Date endMonth, SortField sortField, Long projectId, Long pageIndex, Long pageCount) {
        super();
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.sortField = sortField;
        this.projectId = projectId;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    @Override
    public Map<String, Object> getParams() {
        // A fresh map on each call, so callers may change it without affecting later calls.
        Map<String,Object> params = new HashMap<>();
        if (startMonth != null)
            params.put("start_month", startMonth.getTime()/1000);
        if (endMonth != null)
            params.put("end_month", endMonth.getTime()/1000);
        if (sortField != null)
            params.put("sort_field", sortField.value);
        else
            throw new ParameterCheckFailException("sortField is null in " + apiPath());
        if (projectId != null)
            params.put("project_id", projectId);
        if (pageIndex != null)
            params.put("page_index", pageIndex);
        if (pageCount != null)
            params.put("page_count", pageCount);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return new HashMap<>();
    }

    @Override
    public String getPath() {
        return apiPath();
    }

    /**
     * Static so the path can be read without an instance. getParams also uses it in its error
     * message.
     */
    public static String apiPath() {
        return "v2/bill/bill_create_page";
    }

    public List<SimpleInvoice> getInvoiceList() {
        return this.invoiceList;
    }

    public String getInvoiceIdList() {
        return this.invoiceIdList;
    }

    public Date getFirstInvoiceMonth() {
        return this.firstInvoiceMonth;
    }

    public Date getLastInvoiceMonth() {
        return this.lastInvoiceMonth;
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[] { "post" };
    }

    @Override
    public boolean equals(Object o) {
        boolean equal;
        // instanceof is already false for null, so the explicit null test changes nothing.
        // Subclass instances pass this check.
        if (o == null || !(o instanceof BillCreatePageMessage))
            equal = false;
        else {
            equal = true;
            BillCreatePageMessage message = (BillCreatePageMessage)o;
            // Each block treats two nulls as equal and otherwise defers to the field's own equals.
            // All ten fields must match, covering both the request values and the parsed response.
            if (((this.startMonth == null) && (message.startMonth != null))
                    || ((this.startMonth != null) && !this.startMonth.equals(message.startMonth)))
                equal = false;
            if (((this.endMonth == null) && (message.endMonth != null))
                    || ((this.endMonth != null) && !this.endMonth.equals(message.endMonth)))
                equal = false;
            if (((this.sortField == null) && (message.sortField != null))
                    || ((this.sortField != null) && !this.sortField.equals(message.sortField)))
                equal = false;
            if (((this.projectId == null) && (message.projectId != null))
                    || ((this.projectId != null) && !this.projectId.equals(message.projectId)))
                equal = false;
            if (((this.pageIndex == null) && (message.pageIndex != null))
                    || ((this.pageIndex != null) && !this.pageIndex.equals(message.pageIndex)))
                equal = false;
            if (((this.pageCount == null) && (message.pageCount != null))
                    || ((this.pageCount != null) && !this.pageCount.equals(message.pageCount)))
                equal = false;
            // Uses List.equals, which compares SimpleInvoice elements one by one, in order, with
            // their own equals.
            if (((this.invoiceList == null) && (message.invoiceList != null))
                    || ((this.invoiceList != null) && !this.invoiceList.equals(message.invoiceList)))
                equal = false;
            if (((this.invoiceIdList == null) && (message.invoiceIdList != null))
                    || ((this.invoiceIdList != null) && !this.invoiceIdList.equals(message.invoiceIdList)))
                equal = false;
            if (((this.firstInvoiceMonth == null) && (message.firstInvoiceMonth != null))
                    || ((this.firstInvoiceMonth != null) && !this.firstInvoiceMonth.equals(message.firstInvoiceMonth)))
                equal = false;
            if (((this.lastInvoiceMonth == null) && (message.lastInvoiceMonth != null))
                    || ((this.lastInvoiceMonth != null) && !this.lastInvoiceMonth.equals(message.lastInvoiceMonth)))
                equal = false;
        }
        return equal;
    }

}
