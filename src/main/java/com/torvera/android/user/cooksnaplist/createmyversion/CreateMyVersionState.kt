package com.torvera.android.user.cooksnaplist.createmyversion

import com.torvera.android.entity.Recipe

/** What the create-my-version sheet's user does. */
sealed class CreateMyVersionAction {
    object Started : CreateMyVersionAction()
    object CloseClicked : CreateMyVersionAction()
    object CreateClicked : CreateMyVersionAction()
}

/** What the sheet does once: close, open the cook's new version ([recipe]) in the editor, or tell a failure. */
sealed class CreateMyVersionEvent {
    object Dismissed : CreateMyVersionEvent()
    data class ShowOptions(val recipe: Recipe) : CreateMyVersionEvent()
    data class ShowMessage(val message: Int) : CreateMyVersionEvent()
}
