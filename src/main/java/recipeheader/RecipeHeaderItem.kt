package recipeheader

import com.torvera.android.entity.ActionCallback
import com.torvera.android.entity.Image

/** What the recipe header shows: the recipe's [title] and [image], its [author] with their picture ([authorUrl]). */
data class RecipeHeaderItem(
    val title: String,
    val author: String,
    val authorUrl: String?,
    val image: Image?,
    val onBookmarkClick: ActionCallback,
)
