package com.test.generatedAPI.API.enums;

/**
 * @description 0-未知; 1-安卓; 2-苹果; 3-微信小程序
 */


public enum DeviceType {


    /**
     * Each value is the int code sent on the wire; this enum has no fromValue lookup.
     */
    UNKNOWN(0),
    ANDROID(1),
    IOS(2),
    WXAPP(3);


    public final int value;
    DeviceType(int value) {
        this.value = value;
    }
}
