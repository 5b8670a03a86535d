/*
 * Describes one premium feature row: a title and an icon id, both required strings.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnboardingPremiumFeaturedItemDTO(
    @Json(name = "title")
    val title: String,
    @Json(name = "mise_icon_id")
    val miseIconId: String
)
