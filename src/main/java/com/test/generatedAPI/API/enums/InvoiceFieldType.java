/*
 * Field-type codes 0 to 7 for invoice fields. fromValue maps an int back to its constant.
 */
package com.test.generatedAPI.API.enums;

import com.test.generatedAPI.template.ParameterCheckFailException;


public enum InvoiceFieldType {


    String(0),
    Int(1),
    Long(2),
    Double(3),
    Date(4),
    Time(5),
    Datetime(6),
    Text(7);

    /**
     * Scans every constant for a matching value. An int with no match, such as 8 or -1, throws
     * ParameterCheckFailException naming that value.
     */
    public static InvoiceFieldType fromValue(int value) {
        for (InvoiceFieldType e:InvoiceFieldType.values()) {
            if(e.value == value) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum InvoiceFieldType");
    }


    public final int value;
    InvoiceFieldType(int value) {
        this.value = value;
    }
}
