package recipecard

import com.torvera.android.entity.Image
import com.torvera.android.entity.Ingredient
import com.torvera.android.entity.Mention

/**
 * What a feed recipe card shows: with an image, the picture and title; without one, the title,
 * story and ingredients.
 */
data class FeedRecipeCard(
    val title: String?,
    val image: Image?,
    val isBookmarked: Boolean,
    val mentions: List<Mention>,
    val story: String?,
    val ingredients: List<Ingredient>,
)
