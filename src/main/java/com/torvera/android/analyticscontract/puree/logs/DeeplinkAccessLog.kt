/*
 * Records access through a deep link: Gson writes the chosen event and the raw url, plus campaign
 * and email fields taken from the url's query string when the object is built.
 */
package com.torvera.android.analyticscontract.puree.logs

import android.net.Uri
import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

class DeeplinkAccessLog(
    @SerializedName("event")
    private val event: DeepLinkEvent,
    @SerializedName("url")
    private val url: String,
) : AnalyticsLog {
    enum class DeepLinkEvent {
        @SerializedName("message.deeplink_profile")
        PROFILE,

        @SerializedName("message.deeplink_editor")
        RECIPE_EDITOR,

        @SerializedName("message.deeplink_friend_list")
        FRIEND_LIST
    }

    /**
     * Each field parses url again. Uri.getQueryParameter throws UnsupportedOperationException on a
     * non-hierarchical URI, so such a url makes construction fail.
     */
    @SerializedName("campaign_id")
    private var campaignId = Uri.parse(url).getQueryParameter("campaign_id")

    @SerializedName("target_link_name")
    private var targetLinkName = Uri.parse(url).getQueryParameter("target_link_name")

    @SerializedName("msg_tags")
    private var msgTags = Uri.parse(url).getQueryParameter("msg_tags")

    /**
     * toIntOrNull gives null on a non-numeric value, dropping only that field; a missing
     * parameter gives null.
     */
    @SerializedName("subaccount_id")
    private var subaccountId = Uri.parse(url).getQueryParameter("subaccount_id")?.toIntOrNull()

    /**
     * This uses the same integer parsing as subaccountId: "region_id=12" gives 12, and
     * "region_id=abc" gives null.
     */
    @SerializedName("region_id")
    private var regionId = Uri.parse(url).getQueryParameter("region_id")?.toIntOrNull()

    @SerializedName("email_type_id")
    private var emailTypeId = Uri.parse(url).getQueryParameter("email_type_id")?.toIntOrNull()

    @SerializedName("email_version_id")
    private var emailVersionId = Uri.parse(url).getQueryParameter("email_version_id")?.toIntOrNull()
}
