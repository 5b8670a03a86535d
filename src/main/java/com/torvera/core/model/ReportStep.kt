package com.torvera.core.model

/**
 * One step of a report: the file of its screenshot.
 */
data class ReportStep(val screenshotPath: String)
