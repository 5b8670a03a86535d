/*
 * Holds translation metadata as six required, non-null strings, each mapped by @Json from a
 * snake_case JSON key, and is read and written by TranslatedMetadataDTOJsonAdapter.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TranslatedMetadataDTO(

    /**
     * 元のタイトル
     */
    @Json(name = "original_title") val originalTitle: String,
    @Json(name = "original_country") val originalCountry: String,
    /**
     * 元言語
     */
    @Json(name = "original_language") val originalLanguage: String,
    /**
     * 元レシピのURL
     */
    @Json(name = "original_href") val originalHref: String,
    @Json(name = "banner_message") val bannerMessage: String,
    @Json(name = "region_message") val regionMessage: String
)
