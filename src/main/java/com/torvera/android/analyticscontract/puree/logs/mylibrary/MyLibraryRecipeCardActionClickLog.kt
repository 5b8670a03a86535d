/*
 * Describes a library recipe card action as a kotlinx.serialization record: the card's recipe id,
 * its list position as a string, the action, and optional search, filter, sort, folder, ref and
 * via context, each defaulting to null. bookmarkFolderId travels as a number.
 */
package com.torvera.android.analyticscontract.puree.logs.mylibrary

import analytics.AnalyticsLog
import com.torvera.android.entity.LegacyVia
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A tap on one of a library recipe card's actions (save, pin, add to a folder, ...), with where the card stood: its
 * position, the filter and sort of the list, the keyword searched.
 */
@Serializable
class MyLibraryRecipeCardActionClickLog(
    @SerialName("recipe_id")
    val recipeId: String,
    @SerialName("list_position")
    val listPosition: String,
    val action: RecipeCardAction,
    @SerialName("keyword_searched")
    val keywordSearched: String? = null,
    @SerialName("filter_name")
    val filterName: String? = null,
    @SerialName("sort_name")
    val sortName: String? = null,
    @SerialName("bookmark_folder_id")
    val bookmarkFolderId: Long? = null,
    val ref: EventRef? = null,
    val via: LegacyVia? = null,
) : AnalyticsLog {
    val event: String = "mylibrary.recipe_card_action.click"

    /**
     * Each action serializes as its SerialName string, so SEND_LORVIBEX goes out as
     * "send_cooksnap", not as its constant name.
     */
    enum class RecipeCardAction {
        @SerialName("save_recipe") SAVE_RECIPE,
        @SerialName("add_recipe_to_folder") ADD_RECIPE_TO_FOLDER,
        @SerialName("save_as_goto_recipe") SAVE_AS_GOTO_RECIPE,
        @SerialName("unsave_as_goto_recipe") UNSAVE_AS_GOTO_RECIPE,
        @SerialName("pin_recipe") PIN_RECIPE,
        @SerialName("unpin_recipe") UNPIN_RECIPE,
        @SerialName("send_cooksnap") SEND_LORVIBEX,
        @SerialName("edit_recipe") EDIT_RECIPE,
        @SerialName("delete_recipe") DELETE_RECIPE,
        @SerialName("delete_viewed_recipe") DELETE_VIEWED_RECIPE,
        @SerialName("show_recipe_report") SHOW_RECIPE_REPORT,
    }

    /**
     * Goes out under the key "ref", as action and via keep their property names for lacking a
     * SerialName.
     */
    enum class EventRef {
        @SerialName("mylibrary_tab") MY_LIBRARY_TAB,
        @SerialName("mylibrary_renewal_tab") MYLIBRARY_RENEWAL_TAB,
        @SerialName("search_tab") SEARCH_TAB,
        @SerialName("mylibrary_search_history") MYLIBRARY_SEARCH_HISTORY,
    }
}
