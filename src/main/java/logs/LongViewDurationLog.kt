package logs

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Sent beside the view-duration log when a recipe stayed on screen two minutes or more: the
 * recipe counts as used.
 */
@Serializable(with = LogCategorySerializer::class)
object LongViewDurationLog : LogCategory {
    override val logEventName: String = "use_recipe"
    override val properties: JsonObject = buildJsonObject { put("event", logEventName) }
}
