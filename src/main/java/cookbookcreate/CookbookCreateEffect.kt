package cookbookcreate

import com.torvera.android.entity.ids.CookbookId
import com.torvera.android.entity.ids.RecipeId

/** What the create-cookbook sheet does once. */
sealed interface CookbookCreateEffect {
    /** The cookbook made for the add-to-cookbook tray, handed back to it. */
    data class AddResult(val data: CookbookId) : CookbookCreateEffect
    /** A new cookbook goes on to its create page (the editor), with the recipe it is made for, if any. */
    data class NavigateToCreatePage(val cookbookId: CookbookId, val recipe: RecipeId?) : CookbookCreateEffect
    data class NavigateToCookbookDetail(val cookbookId: CookbookId) : CookbookCreateEffect
    data object Dismiss : CookbookCreateEffect
    data object ExpandSheet : CookbookCreateEffect
}
