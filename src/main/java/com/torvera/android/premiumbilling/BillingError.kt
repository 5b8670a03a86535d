/*
 * A runtime exception for billing failures that carries an ErrorStatus category, plus an optional
 * request method, path and status code, which default to empty strings and zero.
 */
package com.torvera.android.premiumbilling

class BillingError(
    message: String,
    val status: ErrorStatus,
    val method: String = "",
    val path: String = "",
    val statusCode: Int = 0
) : RuntimeException(message) {
    enum class ErrorStatus {
        IAB_NOT_SUPPORTED,
        CANNOT_GET_PRODUCT,
        BILLING_FAILED,
        PAYLOAD_NOT_VALID,
        TORVERA_API_ERROR,
        UNEXPECTED_ERROR
    }

    override fun toString(): String = "BillingError{status=${status.name}, message=$message}"
}
