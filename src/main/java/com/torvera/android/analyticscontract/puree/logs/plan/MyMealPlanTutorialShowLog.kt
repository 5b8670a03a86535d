package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod

/**
 * A page of the meal-plan tutorial was shown; [page] counts from 1.
 */
class MyMealPlanTutorialShowLog(
    @SerializedName("page") private val page: Int,
    @SerializedName("find_method") private val findMethod: LegacyFindMethod?
) : AnalyticsLog {

    @SerializedName("event")
    private val event: String = "my_meal_plan.tutorial.show"
}
