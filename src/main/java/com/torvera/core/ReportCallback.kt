package com.torvera.core

/**
 * Told how sending a report ended; both do nothing unless overridden.
 */
interface ReportCallback {
    fun onSent() {}

    fun onFailed(error: Throwable) {}
}
