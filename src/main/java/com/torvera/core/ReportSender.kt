package com.torvera.core

import com.torvera.core.model.Report

/**
 * Sends a finished report to where the QA team reads it.
 */
fun interface ReportSender {
    fun send(report: Report, callback: ReportCallback)
}
