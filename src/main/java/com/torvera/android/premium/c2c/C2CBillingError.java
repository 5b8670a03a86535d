/*
 * Runtime exception that carries a Status category along with an optional HTTP method, path and
 * code. C2CBillingPresenter chooses which message to show from the status alone and logs the whole
 * error.
 */
package com.torvera.android.premium.c2c;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class C2CBillingError extends RuntimeException {
    private final Status status;
    private final String method;
    private final String path;
    private final int httpCode;

    /**
     * In the presenter, only IAB_NOT_SUPPORTED, PAYLOAD_NOT_VALID and TORVERA_API_ERROR get their
     * own message; every other status falls through to the generic subscription error.
     */
    public enum Status {
        IAB_NOT_SUPPORTED,
        CANNOT_GET_PRODUCT,
        BILLING_FAILED,
        PAYLOAD_NOT_VALID,
        TORVERA_API_ERROR,
        UNEXPECTED_ERROR
    }

    public C2CBillingError(String message, Status status, String method, String path, int httpCode) {
        // super must run first, so the message reaches RuntimeException before the null checks
        // below can reject it.
        super(message);
        Intrinsics.checkParameterIsNotNull(message, "message");
        Intrinsics.checkParameterIsNotNull(status, "status");
        Intrinsics.checkParameterIsNotNull(method, "method");
        Intrinsics.checkParameterIsNotNull(path, "path");
        this.status = status;
        this.method = method;
        this.path = path;
        this.httpCode = httpCode;
    }

    // Default-argument constructor: bits 4, 8 and 16 of the mask select the defaults for method, path and httpCode.
    public C2CBillingError(String message, Status status, String method, String path, int httpCode, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, a mask of 0x1C replaces all three, giving method "", path "" and httpCode
        // 0, while a mask of 4 replaces only method.
        this(message, status, (defaultsMask & 4) != 0 ? "" : method, (defaultsMask & 8) != 0 ? "" : path, (defaultsMask & 0x10) != 0 ? 0 : httpCode);
    }

    @Override
    public String toString() {
        // method, path and httpCode are left out, so anything that prints this error shows only
        // the status and the message.
        return "C2CBillingError{status=" + this.status.name() + ", message=" + getMessage() + "}";
    }

    public final Status getStatus() {
        return this.status;
    }
}
