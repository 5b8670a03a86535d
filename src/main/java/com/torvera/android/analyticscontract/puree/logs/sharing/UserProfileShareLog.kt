/*
 * Analytics log for sharing a user profile; userId is written under resource_id, alongside the
 * share method and an optional time, via and ref.
 */
package com.torvera.android.analyticscontract.puree.logs.sharing

import com.torvera.android.entity.ShareLogEventRef
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class UserProfileShareLog(
    @SerializedName("resource_id") private val userId: String,
    @SerializedName("share_method") private val shareMethod: ShareMethod,
    @SerializedName("shared_at") private val sharedAt: String? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val ref: ShareLogEventRef? = null
) : AnalyticsLog {
    /**
     * Fixed per class, so callers cannot set the event name.
     */
    @SerializedName("event") private val event: String = "user.profile_share"
}
