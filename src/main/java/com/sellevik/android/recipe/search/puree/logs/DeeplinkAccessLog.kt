package com.sellevik.android.recipe.search.puree.logs

import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.sellevik.android.recipe.search.AnalyticsEvent

/**
 * Beyond event and url, the campaign fields come from the url's query string.
 */
class DeeplinkAccessLog(
    @SerializedName("event")
    private val event: DeepLinkEvent,
    @SerializedName("url")
    private val url: String
) : AnalyticsEvent {

    enum class DeepLinkEvent {
        @SerializedName("message.deeplink_profile")
        PROFILE,
        @SerializedName("message.deeplink_editor")
        RECIPE_EDITOR,
        @SerializedName("message.deeplink_friend_list")
        FRIEND_LIST,
        @SerializedName("message.deeplink_recipe")
        RECIPE
    }

    // Query parameters read from the url.
    @SerializedName("campaign_id")
    private var campaignId: String? = null
    @SerializedName("target_link_name")
    private var targetLinkName: String? = null
    @SerializedName("msg_tags")
    private var msgTags: String? = null
    @SerializedName("subaccount_id")
    private var subaccountId: Int? = null
    @SerializedName("region_id")
    private var regionId: Int? = null
    @SerializedName("email_type_id")
    private var emailTypeId: Int? = null
    @SerializedName("email_version_id")
    private var emailVersionId: Int? = null

    /**
     * Runs after the null initializers above because Kotlin runs property initializers and init
     * blocks in declaration order. For example, "...?region_id=3" gives regionId 3 and leaves the
     * other fields null. The Int fields stay null unless the parameter is decimal text.
     */
    init {
        campaignId = Uri.parse(url).getQueryParameter("campaign_id")
        targetLinkName = Uri.parse(url).getQueryParameter("target_link_name")
        msgTags = Uri.parse(url).getQueryParameter("msg_tags")
        subaccountId = Uri.parse(url).getQueryParameter("subaccount_id")?.toIntOrNull()
        regionId = Uri.parse(url).getQueryParameter("region_id")?.toIntOrNull()
        emailTypeId = Uri.parse(url).getQueryParameter("email_type_id")?.toIntOrNull()
        emailVersionId = Uri.parse(url).getQueryParameter("email_version_id")?.toIntOrNull()
    }
}
