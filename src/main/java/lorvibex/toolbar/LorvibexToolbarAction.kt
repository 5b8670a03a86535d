package lorvibex.toolbar

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LoggingContext
import java.net.URI

/**
 * What a screen asks of the lorvibex delegate (lorvibex.SavedTabLorvibexDelegate): open a posted
 * lorvibex, start one for a recipe, or post the picked image with its text.
 */
sealed class LorvibexToolbarAction {
    data class LorvibexClicked(val recipeId: String, val commentTarget: CommentTarget) : LorvibexToolbarAction()
    data class OnAddButtonClicked(val recipeId: String) : LorvibexToolbarAction()
    data class OnAttachmentImagePicked(
        val imageUri: URI,
        val cname: String,
        val loggingContext: LoggingContext
    ) : LorvibexToolbarAction()
}
