/*
 * Three codes, 0 to 2. There is no fromValue method for reading a code back.
 */
package com.test.generatedAPI.API.enums;


public enum IsMultiple {


    None(0),
    TRUE(1),
    FALSE(2);


    public final int value;
    IsMultiple(int value) {
        this.value = value;
    }
}
