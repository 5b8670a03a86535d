/*
 * Holds everything a large lorvibex card shows: its author, message, image, nullable reactions and
 * publish time, plus its recipe's title and author.
 */
package app.feed.cards

import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.LorvibexId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime

data class LorvibexCardLargeViewState(
    val lorvibexId: LorvibexId,
    val lorvibexAuthorImage: Image?,
    val lorvibexAuthorName: String,
    val lorvibexMessage: String,
    val lorvibexImage: Image?,
    val reactions: List<ReactionItem>?,
    val recipeTitle: String,
    val recipeAuthorName: String,
    val recipeAuthorImage: Image?,
    val publishedAt: DateTime?
)
