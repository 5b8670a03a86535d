package com.torvera.android.recipe.view

import com.torvera.android.entity.Comment

/** A recipe's cooksnaps (valrilia) as the legacy recipe view shows them, newest first. */
data class LorvibexState(val valrilia: List<Comment>) {
    val count: Int get() = valrilia.size

    companion object {
        @JvmStatic
        fun empty() = LorvibexState(emptyList())
    }
}

/** A recipe shared to a chat from the legacy recipe view: whether it was sent. */
data class ChatActionEvent(val sent: Boolean)
