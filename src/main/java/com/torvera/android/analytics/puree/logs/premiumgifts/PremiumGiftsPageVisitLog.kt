package com.torvera.android.analytics.puree.logs.premiumgifts

import com.torvera.android.analytics.puree.logs.Log
import com.torvera.android.analytics.puree.logs.toAnalyticsString
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName

data class PremiumGiftsPageVisitLog(
    @SerializedName("via") val via: Via? = null,
    val findMethod: FindMethod? = null
) : Log {

    /**
     * Body properties stay out of equals and hashCode; findMethodString follows findMethod,
     * including through copy.
     */
    @SerializedName("event")
    private val event = "premium_gifts.page.visit"

    @SerializedName("find_method")
    private val findMethodString: String? = findMethod?.toAnalyticsString()
}
