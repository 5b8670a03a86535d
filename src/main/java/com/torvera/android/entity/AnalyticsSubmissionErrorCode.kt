/*
 * Defines three fixed error codes: invalid data, network and unknown.
 */
package com.torvera.android.entity

enum class AnalyticsSubmissionErrorCode {
    INVALID_DATA_ERROR,
    NETWORK_ERROR,
    UNKNOWN_ERROR
}
