package app.puree.converter

import json.JsonLog
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Reads back a log that the store saved as text.
 */
object LogConverter {
    fun toLog(text: String): JsonLog = Json.parseToJsonElement(text).jsonObject
}
