/*
 * Maps the API's payment kind to its wire value, 1 for Person and 2 for Business. fromValue does
 * the reverse and throws ParameterCheckFailException for any other value, such as 0.
 */
package com.test.generatedAPI.api.model;

import com.test.generatedAPI.template.ParameterCheckFailException;


public enum PaymentType {


    Person(1),
    Business(2);

    public static PaymentType fromValue(int value) {
        for (PaymentType e:PaymentType.values()) {
            if(e.value == value) {
                return e;
            }
        }
        throw new ParameterCheckFailException("incorrect value " + value + " for enum PaymentType");
    }


    public final int value;
    PaymentType(int value) {
        this.value = value;
    }
}
