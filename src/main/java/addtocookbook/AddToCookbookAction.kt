package addtocookbook

import com.torvera.android.entity.ids.CookbookId

/** What the user does in the add-to-cookbook tray. */
sealed interface AddToCookbookAction {
    /** A cookbook of the list is chosen for the recipe. */
    data class ClickCookbook(val cookbookId: CookbookId) : AddToCookbookAction
    /** The empty list's button: the list is loaded again. */
    data object ClickCallToAction : AddToCookbookAction
}
