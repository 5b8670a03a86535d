/*
 * Carries the ranking context for one feed item, decoded by a Moshi-generated adapter; every
 * property is non-null, so a missing or null key fails parsing.
 */
package com.torvera.android.openapi.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class FeedItemContextDTO(
    @Json(name = "origin")
    public val origin: FeedOriginDTO,
    @Json(name = "score")
    public val score: BigDecimal,
    @Json(name = "seen")
    public val seen: Boolean,
    @Json(name = "labels")
    public val labels: List<FeedContextLabelDTO>,
    @Json(name = "featured")
    public val featured: Boolean,
)
