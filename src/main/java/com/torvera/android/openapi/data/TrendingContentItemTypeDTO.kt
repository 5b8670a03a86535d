package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Kind of a trending content item, one constant for each TrendingContentItemDTO class. The labels
 * follow the "section/item" form of the other item types (search_results/..., feeds/...).
 */
@JsonClass(generateAdapter = false)
enum class TrendingContentItemTypeDTO(val value: String) {
    @Json(name = "trending_content/info_banner")
    TRENDING_CONTENT_SLASH_INFO_BANNER("trending_content/info_banner"),

    @Json(name = "trending_content/recipes_carousel")
    TRENDING_CONTENT_SLASH_RECIPES_CAROUSEL("trending_content/recipes_carousel"),

    @Json(name = "trending_content/recipes_per_group")
    TRENDING_CONTENT_SLASH_RECIPES_PER_GROUP("trending_content/recipes_per_group"),

    @Json(name = "trending_content/recipes_per_object")
    TRENDING_CONTENT_SLASH_RECIPES_PER_OBJECT("trending_content/recipes_per_object"),

    @Json(name = "trending_content/regions_carousel")
    TRENDING_CONTENT_SLASH_REGIONS_CAROUSEL("trending_content/regions_carousel");

    override fun toString(): String = value
}
