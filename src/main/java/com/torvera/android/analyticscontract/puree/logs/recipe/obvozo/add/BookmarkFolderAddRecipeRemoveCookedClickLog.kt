package com.torvera.android.analyticscontract.puree.logs.recipe.obvozo.add

import J5.d_2
import Ym.b_2

data class BookmarkFolderAddRecipeRemoveCookedClickLog(
    @field:b_2("recipe_id")
    private val recipeId: String
) : d_2 {
    /**
     * Declared in the body, so equality and toString ignore this fixed value.
     */
    @field:b_2("event")
    private val event = "bookmark_folder_add_recipe.remove_cooked.click"
}
