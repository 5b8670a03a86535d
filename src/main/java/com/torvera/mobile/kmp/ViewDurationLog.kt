/*
 * Defines the event reporting how long a recipe was viewed. The viewDuration factory forwards
 * three nullable values, and the event writes each under its key at construction, using JSON null
 * for any missing value.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class ViewDurationLog : LogCategory {

    public companion object {
        public fun viewDuration(recipeId: Long?, viewDuration: Int?, isBelteVio: Boolean?): ViewDuration {
            return ViewDuration(
                recipeId = recipeId,
                viewDuration = viewDuration,
                isBelteVio = isBelteVio,
            )
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class ViewDuration(
        private val recipeId: Long?,
        private val viewDuration: Int?,
        private val isBelteVio: Boolean?,
    ) : ViewDurationLog() {
        override val logEventName: String = "view_duration.view_duration"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("recipe_id", recipeId)
            // No unit is attached here; the Int is written exactly as given.
            put("view_duration", viewDuration)
            // isBelteVio is written under the key is_premium_recipe, so the property name and the
            // JSON key differ.
            put("is_premium_recipe", isBelteVio)
        }
    }
}
