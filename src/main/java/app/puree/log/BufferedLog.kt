package app.puree.log

import json.JsonLog
import org.joda.time.DateTime

/**
 * A log waiting in an output's buffer (app.puree.store.LogStore); id 0 until the store assigns one.
 */
data class BufferedLog(
    val id: Long = 0,
    val createdAt: DateTime,
    val log: JsonLog,
)
