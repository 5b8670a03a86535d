/*
 * Serializable analytics record for a click in the recipe viewer's bottom carousel, with an
 * optional position and the button that was clicked.
 */
package com.torvera.android.analyticscontract.puree.logs.plan

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MyMealPlanRecipeViewerBottomCarouselClickLog(
    val position: Int?,
    @SerialName("button_name")
    val buttonName: ButtonName
) : AnalyticsLog {
    val event: String = "my_meal_plan.recipe_viewer_bottom_carousel.click"

    /**
     * The serial names make each constant encode as a lowercase string, so Plan is written as
     * "plan".
     */
    enum class ButtonName {
        @SerialName("recipe")
        Recipe,

        @SerialName("plan")
        Plan
    }
}
