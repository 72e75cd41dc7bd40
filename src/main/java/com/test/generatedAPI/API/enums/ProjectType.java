/*
 * Project-type codes 0 to 4. fromValue maps an int back to its constant.
 */
package com.test.generatedAPI.API.enums;

import com.test.generatedAPI.template.ParameterCheckFailException;


public enum ProjectType {


    None(0),
    NormalType(1),
    DefaultType(2),
    ALiType(3),
    WeChatType(4);

    /**
     * Returns the first constant whose value matches. A code of 5, or any other unknown code,
     * throws ParameterCheckFailException.
     */
    public static ProjectType fromValue(int value) {
        for (ProjectType e:ProjectType.values()) {
            if(e.value == value) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum ProjectType");
    }


    public final int value;
    ProjectType(int value) {
        this.value = value;
    }
}
