package searchstate

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.mobile.kmp.type.FindMethod

/** What the cookbook's recipe search view model asks its screen to do once. */
sealed interface SearchEvent {
    data class ShowDeleteDialog(val searchBarInput: String, val queryToDelete: String, val position: Int) : SearchEvent

    /** Go to the results of [params] (the screen adds the cookbook and how it was reached). */
    data class NavigateToSearch(val params: SearchQueryParams) : SearchEvent

    object OpenCookbook : SearchEvent

    data class OpenRecipe(val id: RecipeId, val legacyFindMethod: LegacyFindMethod, val findMethod: FindMethod, val via: LegacyVia?) : SearchEvent
}
