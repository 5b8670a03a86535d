/*
 * Defines a kotlinx-serializable log of a one-step serving change, with the find method stored as
 * its analytics string.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.view

import analytics.AnalyticsLog
import com.torvera.android.entity.LegacyFindMethod
import findmethod.toAnalyticsValue
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The servings of a recipe view changed by one step up or down. */
@Serializable
class RecipeViewTweakServingLog private constructor(
    @SerialName("recipe_id") private val recipeId: String,
    @SerialName("action") private val recipeAction: RecipeAction,
    @SerialName("find_method") private val findMethod: String,
) : AnalyticsLog {
    /**
     * Public entry point: it converts the LegacyFindMethod, so the private constructor only ever
     * receives its analytics value.
     */
    constructor(recipeId: String, recipeAction: RecipeAction, findMethod: LegacyFindMethod) :
        this(recipeId, recipeAction, findMethod.toAnalyticsValue())

    /**
     * Has no SerialName, so its serialized key is the property name, event.
     */
    private val event: String = "recipe.view.tweak_serving"

    /**
     * Each constant is written as its SerialName, increase or decrease.
     */
    @Serializable
    enum class RecipeAction {
        @SerialName("increase") INCREASE,
        @SerialName("decrease") DECREASE,
    }
}
