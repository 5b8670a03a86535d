/*
 * Describes the "invite.share" analytics event: the share action and method, an optional find
 * method that defaults to null, and the resource id; the meId property is written under the
 * "resource_owner_id" key.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing

import analytics.AnalyticsLog
import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName

class InviteFriendsWithTokenLog(
    @SerializedName("action") private val action: ShareAction,
    @SerializedName("share_method") private val shareMethod: ShareMethod,
    @SerializedName("find_method") private val findMethod: FindMethod? = null,
    @SerializedName("resource_id") private val resourceId: String,
    @SerializedName("resource_owner_id") private val meId: String
) : AnalyticsLog {
    @SerializedName("event")
    private val event: String = "invite.share"
}
