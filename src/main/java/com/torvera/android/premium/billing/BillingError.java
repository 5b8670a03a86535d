/*
 * Exception that records why a billing step failed as a Status, together with method, path and
 * code values that BillingPresenter copies into its error log event; the message goes to
 * RuntimeException.
 */
package com.torvera.android.premium.billing;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BillingError extends RuntimeException {
    private final int code;
    private final String method;
    private final String path;
    private final Status status;

    public enum Status {
        IAB_NOT_SUPPORTED,
        CANNOT_GET_PRODUCT,
        BILLING_FAILED,
        PAYLOAD_NOT_VALID,
        TORVERA_API_ERROR,
        UNEXPECTED_ERROR
    }

    public BillingError(String message, Status status, String method, String path, int code) {
        super(message);
        this.status = status;
        this.method = method;
        this.path = path;
        this.code = code;
    }

    public final String getMethod() {
        return this.method;
    }

    public final String getPath() {
        return this.path;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Needs a non-null status because name() is called on it; method, path and code are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "BillingError{status=" + this.status.name() + ", message=" + getMessage() + '}';
    }

    // Bits 4, 8 and 16 of the mask select the defaults for method, path and code.
    public BillingError(String message, Status status, String method, String path, int code, int mask, DefaultConstructorMarker marker) {
        // Example: mask 28 is 4+8+16, so method and path become empty strings and code becomes 0,
        // whatever values were passed in.
        this(message, status, (mask & 4) != 0 ? "" : method, (mask & 8) != 0 ? "" : path, (mask & 16) != 0 ? 0 : code);
    }
}
