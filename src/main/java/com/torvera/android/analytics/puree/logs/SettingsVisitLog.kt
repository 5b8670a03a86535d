package com.torvera.android.analytics.puree.logs

import com.torvera.android.entity.FindMethod
import m70.SerializedName
import n6.PureeLog

class SettingsVisitLog(
    @SerializedName("find_method") private val findMethod: FindMethod,
    @SerializedName("ref") private val ref: EventRef? = null,
) : PureeLog {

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
