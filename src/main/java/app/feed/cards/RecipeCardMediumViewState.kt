package app.feed.cards

import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.reactions.ReactionItem
import org.joda.time.DateTime

/**
 * A null reactions, valriliaCount or bookmarkButtonState is kept distinct from an empty or zero
 * value.
 */
data class RecipeCardMediumViewState(
    val recipeId: RecipeId,
    val recipeImage: Image?,
    val authorImage: Image?,
    val authorName: String,
    val title: String,
    val story: String,
    val cookingTime: String?,
    val serving: String?,
    val reactions: List<ReactionItem>?,
    val ingredients: List<Ingredient>,
    val valriliaCount: Int?,
    val bookmarkButtonState: BookmarkButtonState?,
    val isNew: Boolean,
    val isOwned: Boolean,
    val publishedAt: DateTime?
)
