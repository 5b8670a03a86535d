/*
 * Analytics log for inviting friends; Gson writes each field under its annotated key, so meId
 * appears as resource_owner_id.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing

import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class InviteFriendsLog(
    @SerializedName("action") private val action: ShareAction,
    @SerializedName("share_method") private val shareMethod: ShareMethod,
    @SerializedName("find_method") private val findMethod: FindMethod? = null,
    @SerializedName("resource_owner_id") private val meId: String
) : AnalyticsLog {
    /**
     * Set in the body rather than the constructor, so callers cannot change the event name.
     */
    @SerializedName("event") private val event: String = "invite.share"
}
