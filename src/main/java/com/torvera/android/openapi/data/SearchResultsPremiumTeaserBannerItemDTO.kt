/*
 * Holds one premium teaser banner entry: a required banner_cta flag and a required image.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResultsPremiumTeaserBannerItemDTO (

    @Json(name = "banner_cta")
    val bannerCta: Boolean,

    @Json(name = "image")
    val image: ImageDTO

)
