package createtabstate

import com.torvera.android.entity.ids.CookbookId

/** What the create tab does once: open an editor, show a hint, or a cookbook's details. */
sealed class CreateTabAction {
    object Recipe : CreateTabAction()
    object Tip : CreateTabAction()
    object Cookbook : CreateTabAction()
    object CookbookBalloon : CreateTabAction()
    object TipToolbar : CreateTabAction()
    data class Details(val id: CookbookId) : CreateTabAction()
}
