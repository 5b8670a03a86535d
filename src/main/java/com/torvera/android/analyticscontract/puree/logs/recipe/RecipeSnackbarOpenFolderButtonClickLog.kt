/*
 * Serializable analytics log for a click on the recipe snackbar's open-folder button, pairing a
 * fixed event name with the recipe id, filter, keyword, source screen and chosen action.
 */
package com.torvera.android.analyticscontract.puree.logs.recipe

import analytics.AnalyticsLog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecipeSnackbarOpenFolderButtonClickLog(
    @SerialName("recipe_id")
    private val recipeId: Int,
    private val filter: String,
    private val ref: EventRef,
    private val keyword: String,
    private val action: Action,
) : AnalyticsLog {
    @Suppress("unused")
    private val event = "recipe.snackbar.open_folder_button.click"

    enum class EventRef {
        @SerialName("mylibrary_renewal_tab")
        MY_LIBRARY_RENEWAL_TAB,

        @SerialName("mylibrary_search_result")
        MYLIBRARY_SEARCH_RESULT,

        @SerialName("your_collection_recipe_list")
        YOUR_COLLECTION_RECIPE_LIST,
    }

    enum class Action {
        @SerialName("open_saved_folder")
        OPEN_SAVED_FOLDER,

        @SerialName("open_goto_folder")
        OPEN_GOTO_FOLDER,
    }
}
