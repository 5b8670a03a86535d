/*
 * Defines two analytics log events, a click and a show, each holding a fixed event name and a JSON
 * properties object built once from its constructor arguments. The constructors are internal, so
 * code outside the module creates events through the companion factories. Both classes serialize
 * through LogCategorySerializer.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
/**
 * Being sealed, this class has only Click and Show as subtypes.
 */
sealed class MoreRecipesByAuthorLog : LogCategory {
    companion object {
        fun click(
            ref: Click.Ref,
            recipeId: Long,
            resourceId: Long
        ) = Click(
            ref = ref,
            recipeId = recipeId,
            resourceId = resourceId
        )

        fun show(
            ref: Show.Ref,
            metadata: String,
            recipeId: Long
        ) = Show(
            ref = ref,
            metadata = metadata,
            recipeId = recipeId
        )
    }

    @Serializable(with = LogCategorySerializer::class)
    class Click internal constructor(
        private val ref: Ref,
        private val recipeId: Long,
        private val resourceId: Long
    ) : MoreRecipesByAuthorLog() {
        /**
         * The properties are built once, at construction. The "event" string repeats logEventName,
         * so the two must be changed together. For example, Click(RECIPE_PAGE, 12, 34) gives
         * {"event":"more_recipes_by_author.click","ref":"recipe_page","recipe_id":12,"resource_id":34}.
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "more_recipes_by_author.click")
            put("ref", this@Click.ref.value)
            put("recipe_id", this@Click.recipeId)
            put("resource_id", this@Click.resourceId)
        }

        override val logEventName = "more_recipes_by_author.click"

        /**
         * The JSON gets value, not the enum constant's name.
         */
        enum class Ref(val value: String) {
            RECIPE_PAGE("recipe_page")
        }
    }

    @Serializable(with = LogCategorySerializer::class)
    class Show internal constructor(
        private val ref: Ref,
        private val metadata: String,
        private val recipeId: Long
    ) : MoreRecipesByAuthorLog() {
        override val properties: JsonObject = buildJsonObject {
            put("event", "more_recipes_by_author.show")
            put("ref", this@Show.ref.value)
            // Metadata is written exactly as given, including an empty string.
            put("metadata", this@Show.metadata)
            put("recipe_id", this@Show.recipeId)
        }

        override val logEventName = "more_recipes_by_author.show"

        enum class Ref(val value: String) {
            RECIPE_PAGE("recipe_page")
        }
    }
}
