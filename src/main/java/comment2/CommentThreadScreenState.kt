/*
 * Comment thread screen snapshot exposing only the item list and an optional target index; avatar,
 * label, recipe details, mention suggestions and image stay private but still count in equality
 * and copy.
 */
package comment2

import app.comment.thread.ThreadItem
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId

data class CommentThreadScreenState(
    private val userAvatar: Image?,
    val list: List<ThreadItem>,
    val targetIndex: Int?,
    private val label: CommentLabel,
    private val recipeTitle: String,
    private val recipeId: String,
    private val priorityMentionSuggestions: List<UserId>,
    private val commentableImage: Image?
)
