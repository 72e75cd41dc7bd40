package com.zaldanor.commons.exception;

/**
 * Base of the library's failures; code is the server's error code, 0 when there is none.
 */
public class AppException extends Exception {

    private final int code;

    public AppException(String message) {
        this(message, 0);
    }

    public AppException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
