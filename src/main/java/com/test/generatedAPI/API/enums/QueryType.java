/*
 * Two direction codes, Up as 0 and Down as 1. They are sent as their int value.
 */
package com.test.generatedAPI.API.enums;


public enum QueryType {


    Up(0),
    Down(1);


    public final int value;
    QueryType(int value) {
        this.value = value;
    }
}
