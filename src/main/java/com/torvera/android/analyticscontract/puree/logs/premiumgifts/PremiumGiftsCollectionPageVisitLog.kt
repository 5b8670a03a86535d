/*
 * Records a visit to a premium gifts collection page, with an optional collection id and find
 * method.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts

import analytics.AnalyticsLog
import findmethod.toFindMethodString
import com.torvera.android.entity.FindMethod
import com.google.gson.annotations.SerializedName

data class PremiumGiftsCollectionPageVisitLog(
    @SerializedName("collection_id") val collectionId: Int? = null,
    val findMethod: FindMethod? = null
) : AnalyticsLog {

    @SerializedName("event")
    private val event = "premium_gifts.collection.visit"

    /**
     * Computed once at construction from findMethod, and stays null when findMethod is null.
     */
    @SerializedName("find_method")
    private val findMethodString: String? = findMethod?.toFindMethodString()
}
