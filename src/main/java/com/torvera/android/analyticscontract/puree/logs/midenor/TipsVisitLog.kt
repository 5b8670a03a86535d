/*
 * Builds a cooking tip visit log for Gson, with fields written under their SerializedName keys and
 * the event fixed to cooking_tip.visit. Only the tip id is required, and the nested EventRef names
 * the page the visit came from.
 */
package com.torvera.android.analyticscontract.puree.logs.midenor

import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.google.gson.annotations.SerializedName
import analytics.AnalyticsLog

private const val COOKING_TIP_VISIT_EVENT_NAME = "cooking_tip.visit"

/**
 * Every argument but cookingTipId defaults to null; under Gson's default settings those null
 * fields are left out.
 */
class TipsVisitLog(
    @SerializedName("tip_id") private val cookingTipId: Long,
    @SerializedName("resource_id") private val resourceId: String? = null,
    @SerializedName("via") private val via: Via? = null,
    @SerializedName("ref") private val ref: EventRef? = null,
    @SerializedName("find_method") private val findMethod: FindMethod? = null,
) : AnalyticsLog {

    /**
     * Each constant is logged as its SerializedName string, for example USER_PROFILE as "profile".
     */
    enum class EventRef {
        @SerializedName("profile")
        USER_PROFILE,

        // recipe page
        @SerializedName("recipe_page")
        RECIPE_PAGE,

        @SerializedName("feed")
        FEED,

        // recipe editor page
        @SerializedName("recipe_editor")
        RECIPE_EDITOR,

        // tip search page
        @SerializedName("tip_search")
        TIP_SEARCH
    }

    @SerializedName("event")
    private val event = COOKING_TIP_VISIT_EVENT_NAME
}
