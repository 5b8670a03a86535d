/*
 * Ref values for the click and show logs, serialized under snake_case names.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe.elravik

import kotlinx.serialization.SerialName

enum class RecipeElraVikRef {

    @SerialName("recipe_page")
    RECIPE_PAGE,

    @SerialName("cook_today")
    COOK_TODAY
}
