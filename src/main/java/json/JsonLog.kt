package json

import kotlinx.serialization.json.JsonObject

/**
 * A log as the pipeline stores and sends it: one JSON object.
 */
typealias JsonLog = JsonObject
