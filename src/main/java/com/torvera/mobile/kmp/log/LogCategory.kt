/*
 * Models an analytics log entry as an event name plus a JSON object of properties, serialized
 * through LogCategorySerializer.
 */
package com.torvera.mobile.kmp.log

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import analytics.AnalyticsLog
@Serializable(with = LogCategorySerializer::class)
interface LogCategory : AnalyticsLog {
    val logEventName: String
    val properties: JsonObject
}
