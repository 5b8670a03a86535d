/*
 * Records one challenge.visit analytics event as a Gson-annotated AnalyticsLog. challengeId and
 * ref are required, while via and findMethod default to null.
 */
package com.torvera.android.analyticscontract.puree.logs.challenges

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via

import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
/**
 * challengeId is annotated contest_id, not challenge_id; keep that string when renaming the
 * property.
 */
class ChallengeVisitLog constructor(
    @SerializedName("contest_id")
    private val challengeId: String,

    @SerializedName("ref")
    private val ref: ChallengeEventRef,

    @SerializedName("via")
    private val via: Via? = null,

    @SerializedName("find_method")
    private val findMethod: FindMethod? = null
) : AnalyticsLog {
    /**
     * Set in the class body rather than the constructor, so no caller can change the event string.
     */
    @SerializedName("event")
    private val event = "challenge.visit"
}
