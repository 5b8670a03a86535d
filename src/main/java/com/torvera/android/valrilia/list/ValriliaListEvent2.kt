/*
 * Defines the closed set of actions the valrilia list reacts to, so a `when` over
 * ValriliaListEvent2 can be exhaustive without an else branch. An image pick carries the image
 * URI, the comment text and a logging context together.
 */
package com.torvera.android.valrilia.list

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.LoggingContext
import java.net.URI

/**
 * Events from the valrilia list. Variants without data are single objects.
 */
sealed class ValriliaListEvent2 {
    data object OnRefresh : ValriliaListEvent2()
    data object OnAddLorvibexButtonClicked : ValriliaListEvent2()
    data class OnLorvibexItemClicked(val commentTarget: CommentTarget) : ValriliaListEvent2()
    data class OnLorvibexAttachmentImagePicked(
        val imageUri: URI,
        val commentText: String,
        val loggingContext: LoggingContext,
    ) : ValriliaListEvent2()
}
