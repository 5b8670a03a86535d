/*
 * Logs interactions with a moment promotion: Show and Click each record a recipe id and keyword,
 * while MomentPromotion carries no fields. Every subclass builds its JSON payload once at
 * construction and repeats logEventName under "event". The companion factories are the public
 * entry points, since the constructors are internal.
 */
package com.torvera.mobile.kmp

import com.torvera.mobile.kmp.log.LogCategory
import com.torvera.mobile.kmp.log.LogCategorySerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

sealed class MomentPromotionLog : LogCategory {
    @Serializable(with = LogCategorySerializer::class)
    class Click internal constructor(
        private val recipeId: Long,
        private val keyword: String,
    ) : MomentPromotionLog() {
        /**
         * Click and Show write identical keys in the same order, so their payloads differ only in
         * the event string.
         */
        override val properties = buildJsonObject {
            put("event", "moment_promotion.click")
            put("recipe_id", recipeId)
            put("keyword", keyword)
        }

        override val logEventName: String = "moment_promotion.click"
    }

    @Serializable(with = LogCategorySerializer::class)
    class Show internal constructor(
        private val recipeId: Long,
        private val keyword: String,
    ) : MomentPromotionLog() {
        override val properties = buildJsonObject {
            put("event", "moment_promotion.show")
            put("recipe_id", recipeId)
            put("keyword", keyword)
        }

        override val logEventName: String = "moment_promotion.show"
    }

    @Serializable(with = LogCategorySerializer::class)
    class MomentPromotion internal constructor() : MomentPromotionLog() {
        /**
         * No fields are recorded, so every MomentPromotion instance produces the same payload.
         */
        override val properties = buildJsonObject {
            put("event", "moment_promotion.moment_promotion")
        }

        override val logEventName: String = "moment_promotion.moment_promotion"
    }

    companion object {
        fun click(
            recipeId: Long,
            keyword: String,
        ) = Click(
            recipeId = recipeId,
            keyword = keyword,
        )

        fun show(
            recipeId: Long,
            keyword: String,
        ) = Show(
            recipeId = recipeId,
            keyword = keyword,
        )

        fun momentPromotion() = MomentPromotion()
    }
}
