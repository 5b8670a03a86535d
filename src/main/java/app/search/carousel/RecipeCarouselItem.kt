/*
 * Models each carousel entry as either one recipe or the view-all tile.
 */
package app.search.carousel

import com.torvera.android.entity.RecipeBasicInfo

sealed class RecipeCarouselItem {
  data class RecipeCarousel(
    val recipe: RecipeBasicInfo
  ) : RecipeCarouselItem()
  data object ViewAll : RecipeCarouselItem()
}
