package com.torvera.core.model

/**
 * A bug report of the QA tool: who wrote it, its title and its screenshot steps, in order.
 */
data class Report(
    val author: String = "",
    val title: String = "",
    val steps: MutableList<ReportStep> = mutableListOf(),
)
