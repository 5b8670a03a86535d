package app.search.carousel

import com.torvera.android.entity.ids.RecipeId

/**
 * What a recipe carousel reports: its view-all entry or a recipe tapped (with the recipe's position), or the
 * carousel shown.
 */
interface CarouselEvent {
    data object OnViewAllClicked : CarouselEvent

    data class OnRecipeClicked(val recipeId: RecipeId, val position: Int) : CarouselEvent

    data object OnCarouselShown : CarouselEvent
}
