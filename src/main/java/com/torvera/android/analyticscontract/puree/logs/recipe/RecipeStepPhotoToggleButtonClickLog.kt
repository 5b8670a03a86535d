/*
 * Defines a Gson-serialized click log for the step-photo toggle. The action says whether photos
 * expanded or collapsed, and ref can only carry the COOK_TODAY value.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe

import analytics.AnalyticsLog
import com.google.gson.annotations.SerializedName
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia

/**
 * The button that expands or collapses a recipe's step photos was tapped (cook today).
 */
data class RecipeStepPhotoToggleButtonClickLog(
    @SerializedName("recipe_id")
    private val recipeId: Int,
    @SerializedName("action")
    private val action: Action,
    @SerializedName("find_method")
    private val findMethod: LegacyFindMethod?,
    @SerializedName("ref")
    private val eventRef: EventRef,
    @SerializedName("via")
    private val via: LegacyVia?,
) : AnalyticsLog {
    /**
     * Fixed for every instance; Gson writes it beside the constructor fields.
     */
    @SerializedName("event")
    private val event: String = "recipe.step_photo_toggle_button.click"

    /**
     * Each constant is written as expand or collapse through its SerializedName.
     */
    enum class Action {
        @SerializedName("expand") EXPAND,
        @SerializedName("collapse") COLLAPSE,
    }

    /**
     * Holds one constant, so ref is always cook_today.
     */
    enum class EventRef {
        @SerializedName("cook_today") COOK_TODAY,
    }
}
