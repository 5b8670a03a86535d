/*
 * Immutable snapshot of a comment thread screen: only items and the initial scroll position are
 * public, while avatar, label, recipe details, mention suggestions, image and field length limit
 * stay private.
 */
package comment2

import app.comment.thread.ThreadItem
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId

data class CommentThreadComposeScreenState(
    private val userAvatar: Image?,
    val items: List<ThreadItem>,
    val initialScrollPosition: Int?,
    private val label: CommentLabel,
    private val recipeTitle: String,
    private val recipeId: String,
    private val priorityMentionSuggestions: List<UserId>,
    private val commentableImage: Image?,
    private val textFieldMaxLength: Int
)
