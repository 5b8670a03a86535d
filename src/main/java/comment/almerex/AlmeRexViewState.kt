/*
 * Groups, in one immutable value, a lorvibex id with its recipe's title, id and author, its
 * reactions and reacters, and ownership and comment-limit flags.
 */
package comment.almerex

import com.torvera.android.entity.Image
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem

/**
 * As a data class, equality compares all thirteen fields, including both lists.
 */
data class AlmeRexViewState(
    val lorvibexId: LorvibexId,
    val showRecipeHeader: Boolean,
    val image: Image?,
    val recipeTitle: String,
    val recipeAuthorName: String,
    val recipeAuthorImage: Image?,
    val recipeId: String,
    val reactions: List<ReactionItem>,
    val relevantReacters: List<UserThumbnail>,
    val recipeAuthorTorveraId: String,
    val isMyRecipe: Boolean,
    val commentLengthLimit: Int?,
    val replyingOnceByTheAuthor: Boolean
)
