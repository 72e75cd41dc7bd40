/*
 * Wraps a generated ErrorCodes constant and compares by its numeric value. An ErrorCode equals
 * another ErrorCode, an Integer or an ErrorCodes constant that stands for the same code.
 */
package com.zaldanor.commons.server;

import com.test.generatedAPI.API.ErrorCodes;

import java.io.Serializable;

public class ErrorCode implements Serializable {
    private final ErrorCodes errorCodes;

    public ErrorCode(ErrorCodes errorCodes) {
        this.errorCodes = errorCodes;
    }

    public int getCode() {
        return errorCodes.value;
    }

    public boolean isSameCode(ErrorCode errorCode) {
        return errorCode.getCode() == getCode();
    }

    public boolean isCode(Integer code) {
        return getCode() == code;
    }

    public boolean matchesErrorCodes(ErrorCodes other) {
        // Compares the constants rather than their numbers, and is false when this wrapper holds
        // no constant.
        return errorCodes != null && errorCodes.equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ErrorCode) {
            ErrorCode errorCode = (ErrorCode) o;

            return isSameCode(errorCode);
        } else if (o instanceof Integer) {
            return isCode((Integer) o);
        } else if (o instanceof ErrorCodes) {
            return matchesErrorCodes((ErrorCodes) o);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses the numeric code so that wrappers which are equal under equals hash alike, with 0
        // when no constant is held.
        return errorCodes == null ? 0 : getCode();
    }
}
