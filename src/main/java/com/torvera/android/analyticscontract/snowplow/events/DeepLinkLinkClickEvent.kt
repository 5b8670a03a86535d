/*
 * Describes a deep-link click analytics event that Moshi serializes with three named context
 * fields, and that the analytics layer reads through its fixed activity name and its list of
 * attached contexts.
 */
package com.torvera.android.analyticscontract.snowplow.events

import com.torvera.android.analyticscontract.snowplow.data.CampaignContext
import com.torvera.android.analyticscontract.snowplow.data.TorveraActivity
import com.torvera.android.analyticscontract.snowplow.data.DeepLinkContext
import com.torvera.android.analyticscontract.snowplow.data.ScreenContext
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import analytics.ScreenEvent
import snowplow.SnowplowContext
import snowplow.DeepLinkCampaignMapper

@JsonClass(generateAdapter = true)
data class DeepLinkLinkClickEvent(
    @Json(name = "deep_link_context") val deepLinkContext: DeepLinkContext,
    @Json(name = "campaign_context") val campaignContext: CampaignContext = DeepLinkCampaignMapper.toCampaignContext(deepLinkContext),
    @Json(name = "screen_context") val screenContext: ScreenContext?
) : ScreenEvent {
    override val activity = TorveraActivity("deep_link.link.click")
    /**
     * Rebuilt on each access in the order deep link, campaign, screen; a missing screenContext
     * adds a null entry, which the nullable element type permits.
     */
    override val contexts: List<SnowplowContext?> get() = listOf(deepLinkContext, campaignContext, screenContext)
}
