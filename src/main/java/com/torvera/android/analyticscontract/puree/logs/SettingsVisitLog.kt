/*
 * Records a settings visit: findMethod is required, ref is optional, and the event key is always
 * "settings.visit".
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog
class SettingsVisitLog(
    @SerializedName("find_method") private val findMethod: FindMethod,
    @SerializedName("ref") private val ref: EventRef? = null,
) : AnalyticsLog {

    /**
     * Set by an initializer rather than the constructor, so every instance emits the same event
     * value.
     */
    @SerializedName("event")
    private val event: String = "settings.visit"

    /**
     * COMMUNITY is logged as "Community Home", not as its constant name.
     */
    enum class EventRef {
        @SerializedName("Community Home")
        COMMUNITY
    }
}
