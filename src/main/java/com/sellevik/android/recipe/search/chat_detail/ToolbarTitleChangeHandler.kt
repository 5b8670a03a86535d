package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat

/**
 * Toolbar Title Change Handler
 * 
 * Updates toolbar title with chat info
 * 
 * TRANSFORMATION CONCEPT: .subscribe {
 *     view.updateToolbarTitle(it)
 * }
 */
class ToolbarTitleChangeHandler(
    private val view: ChatPresenter.ChatView
) : (Chat) -> Unit {
    /**
     * Updates the view's toolbar title from the chat
     */
    override fun invoke(p1: Chat) {
        // Passes the whole chat rather than just its title, so the view chooses what to show.
        view.updateToolbarTitle(p1)
    }
}
