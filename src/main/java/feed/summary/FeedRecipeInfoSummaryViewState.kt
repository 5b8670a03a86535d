/*
 * Holds the title, author and images for one feed summary row; either image may be null.
 */
package feed.summary

import com.torvera.android.entity.Image

data class FeedRecipeInfoSummaryViewState(
    val recipeTitle: String,
    val authorName: String,
    val authorAvatarImage: Image?,
    val recipeImage: Image?,
)
