package com.prironor.main.core.http.rx;

/**
 * A response the server marked failed, with its message.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
