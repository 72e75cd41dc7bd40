/*
 * Sort-field codes, Date as 0 and CreateDate as 1. GetIndexListMessage sends the value as
 * sort_field.
 */
package com.test.generatedAPI.API.enums;

import com.test.generatedAPI.template.ParameterCheckFailException;


public enum SortField {


    Date(0),
    CreateDate(1);

    /**
     * Any code other than 0 or 1 throws ParameterCheckFailException.
     */
    public static SortField fromValue(int value) {
        for (SortField e:SortField.values()) {
            if(e.value == value) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum SortField");
    }


    public final int value;
    SortField(int value) {
        this.value = value;
    }
}
