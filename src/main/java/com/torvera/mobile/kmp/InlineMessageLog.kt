/*
 * Defines one inline-message show event, whose properties are built at construction and created
 * through the companion factory. Keyword is a required enum, so "keyword" is always one of its two
 * strings; recipe_id, ref and metadata may be JSON null.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

public abstract class InlineMessageLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    public class Show internal constructor(
        private val recipeId: Long?,
        private val keyword: Keyword,
        private val ref: Ref?,
        private val metadata: String?,
    ) : InlineMessageLog() {
        public override val logEventName: String = "inline_message.show"
        override val properties: JsonObject = buildJsonObject {
            put("event", "inline_message.show")
            put("recipe_id", recipeId)
            // keyword.value is read without a safe call because the type is non-null; ref uses ?.
            // and may log null.
            put("keyword", keyword.value)
            put("ref", ref?.value)
            put("metadata", metadata)
        }
        public enum class Keyword(public val value: String) {
            RECIPE_FOOTER_SIGNUP_BANNER(`value` = "recipe_footer_signup_banner"),
            RECIPE_INTERCEPT_REMINDER(`value` = "recipe_intercept_reminder"),
        }

        /**
         * With one constant, "ref" is either "recipe" or JSON null.
         */
        public enum class Ref(public val value: String) {
            RECIPE(`value` = "recipe"),
        }
    }

    public companion object {
        public fun show(
            recipeId: Long?,
            keyword: Show.Keyword,
            ref: Show.Ref?,
            metadata: String?,
        ): Show = Show(
            recipeId = recipeId,
            keyword = keyword,
            ref = ref,
            metadata = metadata,
        )
    }
}
