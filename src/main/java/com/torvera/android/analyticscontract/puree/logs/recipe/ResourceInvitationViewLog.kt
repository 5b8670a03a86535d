/*
 * Describes the invitation-view analytics event: the share action and resource id, plus the fixed
 * event name "invite.view", each serialized by Gson under its annotated key.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe

import analytics.AnalyticsLog
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareAction
import com.google.gson.annotations.SerializedName

class ResourceInvitationViewLog(
    @SerializedName("action") private val shareAction: ShareAction,
    @SerializedName("resource_id") private val resourceId: String
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = "invite.view"
}
