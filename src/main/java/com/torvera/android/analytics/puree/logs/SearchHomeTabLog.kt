package com.torvera.android.analytics.puree.logs

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import m70.SerializedName
import n6.PureeLog

class SearchHomeTabLog(
    @SerializedName("via") private val via: Via,
    private val ref: FindMethod? = null,
) : PureeLog {

    @SerializedName("event")
    private val event: String = "search_tab.navigate_to"
}
