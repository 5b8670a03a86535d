/*
 * Describes one popular-search onboarding card read from JSON. rank_status may be absent and then
 * defaults to false, while every other field must be present and non-null.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularSearchOnboardingDTO(
    @Json(name = "type") val type: Type,
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "call_to_action") val callToAction: String,
    @Json(name = "rank_status") val rankStatus: Boolean = false,
    @Json(name = "recipes_preview") val recipesPreview: List<RecipePreviewDTO>,
) {
    /**
     * The enum has a single constant, so only the "popular_search_onboarding" string maps to a
     * value.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "popular_search_onboarding")
        POPULAR_SEARCH_ONBOARDING("popular_search_onboarding")
    }
}
