package com.torvera.android.ui.views.recipe.attachment

import com.torvera.android.entity.LoggingContext
import java.net.URI

/** The user's steps in attaching a lorvibex (a cooksnap's photo) to a recipe. */
sealed class LorvibexAttachmentEvent {
    /** The add button of [recipeId]'s lorvibex was tapped. */
    data class OnAddLorvibexClicked(val recipeId: String) : LorvibexAttachmentEvent()

    /** The photo was picked, with the text written for it. */
    data class OnLorvibexAttachmentImagePicked(
        val imageUri: URI,
        val commentText: String,
        val loggingContext: LoggingContext,
    ) : LorvibexAttachmentEvent()
}
