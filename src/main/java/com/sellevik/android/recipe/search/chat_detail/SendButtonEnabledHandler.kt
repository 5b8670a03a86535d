package com.sellevik.android.recipe.search.chat_detail

/**
 * Send Button Enabled Handler
 * 
 * Enables or disables send message button
 * 
 * TRANSFORMATION CONCEPT: .subscribe {
 *     view.enableSendMessageButton(it)
 * }
 */
class SendButtonEnabledHandler(
    private val view: ChatPresenter.ChatView
) : (Boolean) -> Unit {
    /**
     * Updates send button enabled state
     */
    override fun invoke(p1: Boolean) {
        // True enables the send button and false disables it. The value is forwarded unchanged.
        view.enableSendMessageButton(p1)
    }
}
