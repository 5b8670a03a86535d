package app.lorvibex.view

import com.torvera.android.entity.ids.UserId

/**
 * Sealed, so a `when` over these events is checked for exhaustiveness.
 */
internal sealed class LorvibexViewEvent {
    object Refresh : LorvibexViewEvent()
    object Retry : LorvibexViewEvent()
    object Dismiss : LorvibexViewEvent()
    data class OnRecipeAuthorInfoClicked(val userId: UserId) : LorvibexViewEvent()
    object Back : LorvibexViewEvent()
}
