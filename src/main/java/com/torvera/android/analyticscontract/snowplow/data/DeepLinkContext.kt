/*
 * Snowplow context for an opened deep link: the url, an optional referrer and a web guid,
 * serialised by a Moshi-generated adapter.
 */
package com.torvera.android.analyticscontract.snowplow.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import snowplow.SnowplowContext
import snowplow.WebGuidParser

/**
 * The webGuid default is computed from url at construction, so passing null explicitly keeps it
 * null instead of the parsed value.
 */
@JsonClass(generateAdapter = true)
data class DeepLinkContext(
    @Json(name = "url") val url: String,
    @Json(name = "referrer") val referrer: String? = null,
    // Defaults to the web guid taken from the url
    @Json(name = "web_guid") val webGuid: String? = WebGuidParser.parse(url)
) : SnowplowContext {
    override val schema: String get() = "iglu:com.torvera.global/deep_link_context/jsonschema/1-0-1"
}
