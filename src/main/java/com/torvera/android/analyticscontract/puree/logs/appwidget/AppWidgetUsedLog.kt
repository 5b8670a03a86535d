/*
 * Serializable analytics log for an app widget use, pairing a widget state keyword with an event
 * reference under a fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.appwidget

import analytics.AnalyticsLog
import kotlinx.serialization.Serializable

@Serializable
class AppWidgetUsedLog(
    val keyword: WidgetStateKeyword,
    val ref: EventRef
) : AnalyticsLog {
    val event = "app_widget.use"
}
