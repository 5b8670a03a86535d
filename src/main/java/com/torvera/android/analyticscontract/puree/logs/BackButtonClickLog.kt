/*
 * Serializable analytics record of a back-button click, holding the event name, an optional
 * referring screen and the find method as its analytics string.
 */
package com.torvera.android.analyticscontract.puree.logs

import analytics.AnalyticsLog
import com.torvera.android.entity.LegacyFindMethod
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import findmethod.toAnalyticsValue

private const val EVENT_NAME = "back_button.click"

@Serializable
data class BackButtonClickLog(
    @Transient private val findMethod: LegacyFindMethod = LegacyFindMethod.UNKNOWN,
    val ref: EventRef? = null,
) : AnalyticsLog {
    val event: String = EVENT_NAME

    /**
     * Computed once at construction from the transient findMethod, so only this string form is
     * written, under find_method.
     */
    @SerialName("find_method")
    val findMethodString: String = findMethod.toAnalyticsValue()

    enum class EventRef {
        @SerialName("recipe_label_selection")
        RECIPE_LABEL_SELECTION,

        @SerialName("tip_page")
        TIP_PAGE,

        @SerialName("tips_holistic_search_details_page")
        TIPS_HOLISTIC_SEARCH_DETAILS_PAGE
    }
}
