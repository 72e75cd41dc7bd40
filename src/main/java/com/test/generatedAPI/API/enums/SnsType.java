/*
 * Codes 0 to 3 for the listed social types. fromValue reverses the mapping.
 */
package com.test.generatedAPI.API.enums;

import com.test.generatedAPI.template.ParameterCheckFailException;


public enum SnsType {


    None(0),
    WB(1),
    QQ(2),
    WX(3);

    /**
     * An unmatched int, for example 4, throws ParameterCheckFailException rather than falling back
     * to None.
     */
    public static SnsType fromValue(int value) {
        for (SnsType e:SnsType.values()) {
            if(e.value == value) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum SnsType");
    }


    public final int value;
    SnsType(int value) {
        this.value = value;
    }
}
