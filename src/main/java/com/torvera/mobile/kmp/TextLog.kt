/*
 * Defines the single "text.copy" event: a Ref naming the page plus four nullable Long ids, all
 * written into properties at construction and reached through the companion copy function.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public sealed class TextLog : LogCategory {

    @Serializable(with = LogCategorySerializer::class)
    public class Copy(
        private val ref: Ref,
        private val recipeId: Long?,
        private val lorvibexId: Long?,
        private val commentId: Long?,
        private val resourceId: Long?,
    ) : TextLog() {
        /**
         * put with a null Long writes JSON null, so all four id keys are always present. For
         * example, copy(RECIPE_PAGE, 42, null, null, null) gives "recipe_id": 42 and null for
         * "lorvibex_id", "comment_id" and "resource_id".
         */
        override val properties: JsonObject = buildJsonObject {
            put("event", "text.copy")
            put("ref", ref.value)
            put("recipe_id", recipeId)
            put("lorvibex_id", lorvibexId)
            put("comment_id", commentId)
            put("resource_id", resourceId)
        }
        /**
         * Matches the "event" value in properties; the two literals must be kept in step by hand.
         */
        override val logEventName: String = "text.copy"

        /**
         * Only these three pages can be logged as ref, and the string sent is value, so TIP_PAGE
         * is sent as "tip_page".
         */
        public enum class Ref(public val value: String) {
            LORVIBEX_DETAIL_PAGE("lorvibex_detail_page"),
            RECIPE_PAGE("recipe_page"),
            TIP_PAGE("tip_page"),
            ;
        }
    }

    public companion object {
        /**
         * Every id is a required argument even when it is null, so callers pass null explicitly
         * for ids that do not apply; the named arguments keep the four same-typed Long? ids in
         * their slots, since a positional swap would still compile.
         */
        public fun copy(
            ref: Copy.Ref,
            recipeId: Long?,
            lorvibexId: Long?,
            commentId: Long?,
            resourceId: Long?,
        ): Copy = Copy(
            ref = ref,
            recipeId = recipeId,
            lorvibexId = lorvibexId,
            commentId = commentId,
            resourceId = resourceId,
        )
    }
}
