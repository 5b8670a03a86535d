/*
 * Snowplow context carrying campaign attribution fields, each optional and null by default,
 * serialised through a Moshi-generated adapter and tagged with a fixed Iglu schema URI.
 */
package com.torvera.android.analyticscontract.snowplow.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import snowplow.SnowplowContext

@JsonClass(generateAdapter = true)
data class CampaignContext(
    @Json(name = "source") val source: String? = null,
    @Json(name = "medium") val medium: String? = null,
    @Json(name = "campaign") val campaign: String? = null,
    @Json(name = "term") val term: String? = null,
    @Json(name = "content") val content: String? = null
) : SnowplowContext {
    override val schema: String get() = "iglu:com.torvera.global/campaign_context/jsonschema/1-0-1"
}
