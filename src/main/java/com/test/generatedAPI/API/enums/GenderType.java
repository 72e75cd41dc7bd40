/*
 * Maps gender codes 0 to 2 to constants. fromValue turns an int back into its constant.
 */
package com.test.generatedAPI.API.enums;

import com.test.generatedAPI.template.ParameterCheckFailException;


public enum GenderType {


    UNKNOWN(0),
    MAN(1),
    WOMAN(2);

    /**
     * Scans values() in order. Any int outside 0, 1 and 2, such as 5, throws
     * ParameterCheckFailException.
     */
    public static GenderType fromValue(int value) {
        for (GenderType e:GenderType.values()) {
            if(e.value == value) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum GenderType");
    }


    public final int value;
    GenderType(int value) {
        this.value = value;
    }
}
