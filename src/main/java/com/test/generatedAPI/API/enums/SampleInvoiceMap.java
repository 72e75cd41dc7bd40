/*
 * Codes 0 to 7 for sample invoice kinds. There is no fromValue here, so the enum only turns
 * constants into ints.
 */
package com.test.generatedAPI.API.enums;


public enum SampleInvoiceMap {


    None(0),
    VAT(1),
    TRAIN(2),
    TAXI(3),
    PLANE(4),
    CAR(5),
    QUOTA(6),
    MULTIPLE(7);


    public final int value;
    SampleInvoiceMap(int value) {
        this.value = value;
    }
}
