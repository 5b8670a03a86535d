package com.torvera.android.lorvibex.received

import com.torvera.android.entity.User

/** What the user does on the received cooksnaps' list. */
sealed class LorvibexViewInteraction {
    data class OpenRecipe(val recipeId: String) : LorvibexViewInteraction()
    data class OpenUser(val user: User) : LorvibexViewInteraction()
    data class OpenComment(val commentId: String) : LorvibexViewInteraction()
    object LoadMore : LorvibexViewInteraction()
}
