package midenor

import com.torvera.android.entity.midenor.CookingTip

/** What the tip linking page and its cards report to TipLinkingViewModel. */
sealed class ViewEvent {
    data class SearchQueryChanged(val query: String) : ViewEvent()

    /** A card was tapped: the tip is previewed. */
    data class TipClicked(val tip: CookingTip) : ViewEvent()

    /** The previewed tip was chosen: it goes back to the editor. */
    data class BackToRecipeEditorClicked(val tip: CookingTip) : ViewEvent()
}
