/*
 * Holds one invoice detail field, with its name, type, alias name and value, read from a JSON
 * object in which all four keys are required. Setters store through an assign step and then emit
 * the instance on a BehaviorSubject. toMap and toMapWithNulls turn it back into a map keyed by the
 * same JSON names. copy, equals and the custom serialization cover all four fields.
 */
package com.test.generatedAPI.API.model;

import com.test.generatedAPI.API.enums.InvoiceFieldType;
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

import org.json.JSONObject;

import rx.subjects.BehaviorSubject;

public class InvoiceFieldFormat extends APIModelBase<InvoiceFieldFormat> implements Serializable, Cloneable {

    /**
     * Emits this object on each notifyChanged; readObject recreates it, because deserialization
     * skips field initializers.
     */
    BehaviorSubject<InvoiceFieldFormat> subject = BehaviorSubject.create();

    protected String name;
    protected InvoiceFieldType type;
    protected String aliasName;
    protected String value;

    @Override
    public Object clone(){
        return this.copy();
    }

    public InvoiceFieldFormat() {
        super();
    }

    public InvoiceFieldFormat(JSONObject jsonObject) throws Exception {
        super();
        if (!jsonObject.has("name")) {
            throw new ParameterCheckFailException("name is missing in model InvoiceFieldFormat");
        }
        // Keys are checked in the order name, type, alias_name, value, so the first missing one
        // decides which ParameterCheckFailException message is thrown.
        this.name = jsonObject.getString("name");
        if (!jsonObject.has("type")) {
            throw new ParameterCheckFailException("type is missing in model InvoiceFieldFormat");
        }
        // type arrives as an int that InvoiceFieldType.fromValue maps to the enum; a missing key
        // has already thrown above.
        this.type = jsonObject.has("type") ? InvoiceFieldType.fromValue(jsonObject.getInt("type")) : null;
        if (!jsonObject.has("alias_name")) {
            throw new ParameterCheckFailException("aliasName is missing in model InvoiceFieldFormat");
        }
        this.aliasName = jsonObject.getString("alias_name");
        if (!jsonObject.has("value")) {
            throw new ParameterCheckFailException("value is missing in model InvoiceFieldFormat");
        }
        this.value = jsonObject.getString("value");
        // Emits once, after all four fields are set.
        this.notifyChanged();
    }

    void notifyChanged() {
        this.subject.onNext(this);
    }

    public String getName() {
        return name;
    }

    public InvoiceFieldType getType() {
        return type;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getValue() {
        return value;
    }

    protected void assignName(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.assignName(name);
        this.notifyChanged();
    }

    protected void assignType(InvoiceFieldType type) {
        this.type = type;
    }

    public void setType(InvoiceFieldType type) {
        this.assignType(type);
        this.notifyChanged();
    }

    protected void assignAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setAliasName(String aliasName) {
        this.assignAliasName(aliasName);
        this.notifyChanged();
    }

    protected void assignValue(String value) {
        this.value = value;
    }

    public void setValue(String value) {
        this.assignValue(value);
        this.notifyChanged();
    }

    /**
     * Each non-null field goes in under its JSON key, with type written as the enum's value field.
     * A null field is left out unless retainNull is true, in which case its key maps to null. With
     * name "a" and the rest null, false gives {name=a} and true gives four keys, three of them
     * null.
     */
    public Map toMapWithNulls(boolean retainNull) {
        Map result = new HashMap();
        if (this.name != null) {
            result.put("name", this.name);
        } else if (retainNull) {
            result.put("name", null);
        }
        if (this.type != null) {
            result.put("type", this.type.value);
        } else if (retainNull) {
            result.put("type", null);
        }
        if (this.aliasName != null) {
            result.put("alias_name", this.aliasName);
        } else if (retainNull) {
            result.put("alias_name", null);
        }
        if (this.value != null) {
            result.put("value", this.value);
        } else if (retainNull) {
            result.put("value", null);
        }
        return result;
    }

    /**
     * Leaves out null fields.
     */
    public Map toMap() {
        return this.toMapWithNulls(false);
    }

    /**
     * Keeps the input order, one map per element; a null list or a null element throws
     * NullPointerException.
     */
    public static List<Map> toMapList(List<InvoiceFieldFormat> modelList) {
        List result = new ArrayList();
        for (InvoiceFieldFormat fieldFormat: modelList) {
            result.add(fieldFormat.toMap());
        }
        return result;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object != null && object instanceof InvoiceFieldFormat) {
            InvoiceFieldFormat anInvoiceFieldFormat = (InvoiceFieldFormat) object;
            if ((this.name != null || anInvoiceFieldFormat.name == null) && (this.name == null || this.name.equals(anInvoiceFieldFormat.name)) && (this.type != null || anInvoiceFieldFormat.type == null) && (this.type == null || this.type.equals(anInvoiceFieldFormat.type)) && (this.aliasName != null || anInvoiceFieldFormat.aliasName == null) && (this.aliasName == null || this.aliasName.equals(anInvoiceFieldFormat.aliasName)) && (this.value != null || anInvoiceFieldFormat.value == null) && (this.value == null || this.value.equals(anInvoiceFieldFormat.value)))
                result = true;
        }
        return result;
    }

    /**
     * The copy starts with a fresh subject from the default constructor and no emitted value.
     */
    public InvoiceFieldFormat copy() {
        InvoiceFieldFormat result = new InvoiceFieldFormat();
        this.onUpdate(result);
        return result;
    }

    @Override
    protected final void onUpdate(Object object) {
        InvoiceFieldFormat anInvoiceFieldFormat = (InvoiceFieldFormat) object;
        super.onUpdate(anInvoiceFieldFormat);
        anInvoiceFieldFormat.name = this.name != null ? InvoiceFieldFormat.this.copyString(this.name) : null;
        // copyEnum takes and returns an Enum, hence the casts both ways.
        anInvoiceFieldFormat.type = this.type != null ? (InvoiceFieldType) InvoiceFieldFormat.this.copyEnum((Enum) this.type) : null;
        anInvoiceFieldFormat.aliasName = this.aliasName != null ? InvoiceFieldFormat.this.copyString(this.aliasName) : null;
        anInvoiceFieldFormat.value = this.value != null ? InvoiceFieldFormat.this.copyString(this.value) : null;
    }

    /**
     * createdAt goes first and then the fields in declaration order; readObject must mirror this
     * order exactly.
     */
    private void writeObject(ObjectOutputStream outputStream) throws IOException{
        outputStream.writeObject(this.createdAt);
        outputStream.writeObject(this.name);
        outputStream.writeObject(this.type);
        outputStream.writeObject(this.aliasName);
        outputStream.writeObject(this.value);
    }

    private void readObject(ObjectInputStream inputStream) throws IOException, ClassNotFoundException{
        // Nothing is emitted on the restored subject until a setter runs.
        this.subject = BehaviorSubject.create();
        this.createdAt = (Date) inputStream.readObject();
        this.name = (String) inputStream.readObject();
        this.type = (InvoiceFieldType) inputStream.readObject();
        this.aliasName = (String) inputStream.readObject();
        this.value = (String) inputStream.readObject();
    }

}
