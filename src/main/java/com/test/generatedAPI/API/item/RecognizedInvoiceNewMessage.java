/*
 * Describes the multipart POST call to v2/item/recognized_invoice_new, which uploads an invoice
 * photo and gets back recognised invoices. The caller builds it with the photo, an optional sample
 * and a required multiple flag. getParams and getFiles supply the form fields and the file part,
 * while getPath and getMethods supply the route and verb. Once a response arrives, parseJson fills
 * invoiceList and stamps receivedAt. getInvoiceList returns null until that has happened.
 */
package com.test.generatedAPI.API.item;

import com.test.generatedAPI.API.enums.IsMultiple;
import com.test.generatedAPI.API.enums.SampleInvoiceMap;
import com.test.generatedAPI.API.model.Invoice;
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

public class RecognizedInvoiceNewMessage extends APIBase implements APIDefinition, Serializable {


    //数据列表
    protected List<Invoice> invoiceList;
    //收据孜照片
    protected File imageFile;
    //样例
    protected SampleInvoiceMap sampleInvoice;
    //是否是多张发票
    protected IsMultiple isMultiple;

    public RecognizedInvoiceNewMessage(File imageFile, SampleInvoiceMap sampleInvoice, IsMultiple isMultiple) {
        this.imageFile = imageFile;
        this.sampleInvoice = sampleInvoice;
        this.isMultiple = isMultiple;
    }

    @Override
    public void parseJson(JSONObject object) throws Exception {
        //是否有data字段
        if (!object.has("data")) {
            // The check comes before invoiceList is replaced, so a response without data keeps the
            // earlier list, which is null on a first call.
            throw new ParameterCheckFailException("data is missing in api RecognizedInvoiceNew");
        }
        JSONArray data = object.getJSONArray("data");
        this.invoiceList = new ArrayList<>();
        for (int index = 0; index < data.length(); index++) {
            Object obj = data.get(index);
            //兼容这方面的bug
            if (obj instanceof JSONArray) {
                if (((JSONArray) obj).length() == 0) {
                    obj = new JSONObject();
                }
            }
            Invoice invoice = new Invoice((JSONObject) obj);
            this.invoiceList.add(invoice);
        }

        // This is reached only after every element has parsed, so a failing element leaves
        // receivedAt unchanged.
        receivedAt = new Date();
    }


    @Override
    public Map<String, Object> getParams() {
        Map<String, Object> ret = new HashMap<>();
        // sample_invoice is optional and left out when null. is_multiple is required.
        if (this.sampleInvoice != null) {
            ret.put("sample_invoice", this.sampleInvoice.value);
        }
        if (this.isMultiple != null) {
            ret.put("is_multiple", this.isMultiple.value);
        } else {
            // getParams declares no throws, so ParameterCheckFailException must be unchecked and
            // goes straight to whoever builds the request.
            throw new ParameterCheckFailException("isMultiple is null in " + getApiPath());
        }
        return ret;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> ret = new HashMap<>();
        // The photo goes under image_file even when it is null, since no check is made here.
        ret.put("image_file", this.imageFile);
        return ret;
    }

    @Override
    public String getPath() {
        return getApiPath();
    }

    public static String getApiPath() {
        return "v2/item/recognized_invoice_new";
    }

    public List<Invoice> getInvoiceList() {
        return invoiceList;
    }

    @Override
    public boolean isMultipart() {
        return true;
    }

    @Override
    public String[] getMethods() {
        return new String[]{"post"};
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof RecognizedInvoiceNewMessage)) {
            return false;
        }
        RecognizedInvoiceNewMessage other = (RecognizedInvoiceNewMessage) obj;

        // Each pair of clauses makes one field null-safe: the field matches when both are null or
        // when this field equals the other's. For example, a null imageFile here against a set one
        // there gives false. invoiceList is part of the comparison, so two messages with identical
        // inputs stop being equal once only one of them has parsed a response.
        return !((this.imageFile == null) && !(other.imageFile == null)) && !((this.imageFile != null) && !this.imageFile.equals(other.imageFile))
                && !((this.sampleInvoice == null) && !(other.sampleInvoice == null)) && !((this.sampleInvoice != null) && !this.sampleInvoice.equals(other.sampleInvoice))
                && !((this.isMultiple == null) && !(other.isMultiple == null)) && !((this.isMultiple != null) && !this.isMultiple.equals(other.isMultiple))
                && !((this.invoiceList == null) && !(other.invoiceList == null)) && !((this.invoiceList != null) && !this.invoiceList.equals(other.invoiceList));

    }
}
