/*
 * Unchecked exception that carries an HTTP status along with an error code, an error message and
 * key-value context. Only the status and the error code go into the exception message;
 * errorMessage and errorContexts are read through their getters.
 */
package com.torvera.android.network.http;

import java.util.Map;

public final class TorveraHttpException extends RuntimeException {

    private final int httpCode;

    private final String errorCode;

    private final String errorMessage;

    private final Map<String, String> errorContexts;

    public TorveraHttpException(int httpCode, String errorCode, String errorMessage, Map<String, String> errorContexts) {
        // Example: status 404 with the error code "not_found" gives the message "httpCode: 404,
        // errorCode : not_found".
        super("httpCode: " + httpCode + ", errorCode : " + errorCode);
        this.httpCode = httpCode;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorContexts = errorContexts;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }

    public final Map<String, String> getErrorContexts() {
        return this.errorContexts;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final int getHttpCode() {
        return this.httpCode;
    }
}
