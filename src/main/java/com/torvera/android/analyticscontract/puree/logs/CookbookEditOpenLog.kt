/*
 * Records opening the cookbook editor as a Gson analytics payload; event and ref sit in the class
 * body, so they are fixed and left out of equals and copy.
 */
package com.torvera.android.analyticscontract.puree.logs

import com.torvera.android.entity.Via
import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName

data class CookbookEditOpenLog(
    @SerializedName("via")
    private val via: Via,
    @SerializedName("cookbook_id")
    private val cookbookId: String? = null
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "cookbook.edit.open"

    @SerializedName("ref")
    private val ref: String = "cookbook_create_page"
}
