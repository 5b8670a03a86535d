/*
 * Outcome of an analytics submission: Success, or Error with a code and an optional cause.
 */
package com.torvera.android.entity

sealed class PureeOutputResult {
    object Success : PureeOutputResult()
    data class Error(val errorCode: AnalyticsSubmissionErrorCode, val error: Throwable?) : PureeOutputResult()
}
