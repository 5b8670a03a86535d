package app.logging

import kotlinx.serialization.json.JsonObject
import logging.LogDecorator

/**
 * The log pipeline's hook for the debug log viewer. This build has no log viewer (app/di3 binds the
 * release versions of the debug tools), so every log passes unchanged.
 */
class LogViewerFilter : LogDecorator {
    override fun decorate(log: JsonObject): JsonObject = log
}
