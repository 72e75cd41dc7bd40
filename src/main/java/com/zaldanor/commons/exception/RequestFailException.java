/*
 * Carries a server-reported request failure, meaning its message and numeric error code, which
 * toErrorCode wraps in an ErrorCode.
 */
package com.zaldanor.commons.exception;

import com.zaldanor.commons.server.ErrorCode;
import com.test.generatedAPI.API.ErrorCodes;

public class RequestFailException extends AppException {

    public RequestFailException(String message, int code) {
        super(message, code);
    }

    public ErrorCode toErrorCode() {
        ErrorCodes ec = ErrorCodes.fromValue(getCode());
        return new ErrorCode(ec);
    }
}
