package com.torvera.android.analytics.puree.logs.recipe

import com.torvera.android.analytics.AnalyticsLogEvent
import com.torvera.android.analytics.puree.logs.sharing.ShareAction
import com.google.gson.annotations.SerializedName

class ResourceInvitationViewLog(
    @SerializedName("action") private val shareAction: ShareAction,
    @SerializedName("resource_id") private val resourceId: String
) : AnalyticsLogEvent {
    /**
     * Fixed event name written under the "event" key; every instance logs this same value.
     */
    @SerializedName("event")
    private val event: String = "invite.view"
}
