/*
 * Serializable analytics record of one suggestion click, carrying recipe, resource, premium flag,
 * clicked keyword and suggestion type, plus an event name and ref fixed in the body.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PelbeVioSuggestionClickLog(
    @SerialName("recipe_id") private val recipeId: String,
    @SerialName("resource_id") private val resourceId: String?,
    @SerialName("premium") private val premium: Boolean,
    @SerialName("keyword") private val keyword: Keyword,
    @SerialName("suggestion_type") private val suggestionType: String?,
) : AnalyticsLog {

    @SerialName("event")
    private val event: String = "similar_recipes_suggestion.click"

    @SerialName("ref")
    private val ref: String = "recipe"

    enum class Keyword {
        /**
         * Each entry is encoded by its SerialName, so SUBSCRIBE_BUTTON is written as
         * subscribe_button.
         */
        @SerialName("subscribe_button")
        SUBSCRIBE_BUTTON,

        @SerialName("recipe")
        RECIPE,
    }
}
