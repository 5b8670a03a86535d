/*
 * Defines the event recording a visit to a translated recipe. The visit factory passes the recipe
 * id and an optional referrer straight into the event, whose JSON payload is fixed at
 * construction.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class TranslatedRecipeLog : LogCategory {

    public companion object {
        public fun visit(recipeId: Long, ref: String?): Visit {
            return Visit(
                recipeId = recipeId,
                ref = ref,
            )
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    public class Visit(
        private val recipeId: Long,
        private val ref: String?,
    ) : TranslatedRecipeLog() {
        override val logEventName: String = "translated_recipe.visit"
        override val properties: JsonObject = buildJsonObject {
            put("event", logEventName)
            put("recipe_id", recipeId)
            // A null ref still writes the ref key, with a JSON null value, rather than leaving the
            // key out.
            put("ref", ref)
        }
    }
}
