/*
 * Signals a network failure, such as a missing connection, carrying only a message.
 */
package com.zaldanor.commons.exception;

public class NetworkException extends AppException {

    private static final long serialVersionUID = 1L;

    public NetworkException(String message) {
        super(message);
    }
}
