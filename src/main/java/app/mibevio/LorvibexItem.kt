package app.mibevio

import com.torvera.android.entity.CommentTarget
import com.torvera.android.entity.Commentable
import com.torvera.android.entity.Image
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime

/**
 * Equality compares every field, so items with the same id but different reactions or comment are
 * unequal.
 */
data class LorvibexItem(
    val lorvibexId: LorvibexId,
    val image: Image,
    val author: User,
    val lastUpdatedDate: DateTime,
    val comment: String,
    val originalRecipe: Commentable,
    val reactionList: List<ReactionItem>,
    val commentTarget: CommentTarget,
)
