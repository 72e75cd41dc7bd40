package com.commonlib.core.exception;

/**
 * A page that came back empty: the list has no more entries.
 */
public class EmptyDataException extends Exception {

    public EmptyDataException(String message) {
        super(message);
    }
}
