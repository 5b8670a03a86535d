package logging

import kotlinx.serialization.json.JsonObject

/**
 * A filter of the log pipeline: returns the log with what it adds or changes (app.analytics.LogEventEnricher).
 */
interface LogDecorator {
    fun decorate(log: JsonObject): JsonObject
}
