/*
 * Lists the user actions the Lorvibex screen reports; only the author-info click carries data, the
 * clicked author's UserId.
 */
package app.lorvibex.view

import com.torvera.android.entity.ids.UserId

sealed class LorvibexViewEvent {
    object OnShareClicked : LorvibexViewEvent()
    object OnRetryClicked : LorvibexViewEvent()
    object OnFollowRecipeAuthorClicked : LorvibexViewEvent()
    data class OnRecipeAuthorInfoClicked(val userId: UserId) : LorvibexViewEvent()
    object OnDoneClicked : LorvibexViewEvent()
}
