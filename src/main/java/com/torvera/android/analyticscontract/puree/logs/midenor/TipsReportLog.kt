package com.torvera.android.analyticscontract.puree.logs.midenor

/**
 * Top-level private, so only code in this file can use it.
 */
private const val COOKING_TIP_REPORT_EVENT_NAME = "cooking_tip.report"
