/*
 * Immutable row data for one lorvibex entry in the list modal: its image, author, last update
 * time, comment text, the commented original, reactions and comment target.
 */
package app.valrilia.modal

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime

data class ValriliaListModalItem(
    val lorvibexId: LorvibexId,
    val image: Image,
    val author: User,
    val lastUpdatedDate: DateTime,
    val comment: String,
    val originalRecipe: Commentable,
    val reactionList: List<ReactionItem>,
    val commentTarget: CommentTarget
)
