/*
 * Smallest recipe card state: an optional image and a title.
 */
package app.feed.cards

import com.torvera.android.entity.Image

data class RecipeCardExtraSmallViewState(
    val image: Image?,
    val title: String
)
