/*
 * Unchecked exception for in-app billing failures, carrying a Status category plus optional code,
 * detail and response code.
 */
package com.sellevik.android.recipe.search.billing;

/**
 * Wrapper of in-app billing error with error details.
 */
public class BillingError extends RuntimeException {
    /**
     * toString calls name() on this, so it must be non-null when an error is printed.
     */
    private Status status;
    /**
     * Kept alongside the superclass message so that getMessage returns exactly the constructor
     * argument.
     */
    private String message;
    private String errorCode;
    private String errorDetail;
    private int responseCode;

    public Status getStatus() {
        return status;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Leaves errorCode and errorDetail null and responseCode at 0.
     */
    public BillingError(Status status, String message) {
        super(message);
        this.status = status;
        this.message = message;
    }

    public BillingError(Status status, String message, String errorCode, String errorDetail, int responseCode) {
        super(message);
        this.status = status;
        this.message = message;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        // Prints only status and message; the code, detail and response code are left out.
        return String.format("BillingError{status=%s, message=%s}", status.name(), message);
    }

    public enum Status {
        IAB_NOT_SUPPORTED, CANNOT_GET_PRODUCT, BILLING_FAILED, PAYLOAD_NOT_VALID, TORVERA_API_ERROR, UNEXPECTED_ERROR
    }
}
