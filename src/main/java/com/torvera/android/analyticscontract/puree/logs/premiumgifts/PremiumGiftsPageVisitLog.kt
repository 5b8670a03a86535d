/*
 * Records a visit to the premium gifts page, with an optional via source and find method, under a
 * fixed event name.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts

import analytics.AnalyticsLog
import findmethod.toFindMethodString
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName

data class PremiumGiftsPageVisitLog(
    @SerializedName("via") val via: Via? = null,
    val findMethod: FindMethod? = null
) : AnalyticsLog {

    @SerializedName("event")
    private val event = "premium_gifts.page.visit"

    /**
     * Derived once when the log is built; a null findMethod leaves it null.
     */
    @SerializedName("find_method")
    private val findMethodString: String? = findMethod?.toFindMethodString()
}
