package recipesperregion

import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.trendingrecipes.TrendingRecipe
import regionchips.RegionChipItem

/** What the trending-recipes-per-region screen shows: the region chips (one selected) and the selected region's recipes. */
internal data class TrendingRecipesPerRegionViewState(
    val regions: List<RegionChipItem> = emptyList(),
    val recipes: List<TrendingRecipe> = emptyList(),
    val isLoading: Boolean = true,
    val isError: Boolean = false,
)

/** What the screen does once: open a recipe. */
internal sealed class TrendingRecipesPerRegionEvent {
    data class NavigateToRecipe(val recipeId: RecipeId) : TrendingRecipesPerRegionEvent()
}

/** What the user does on the screen. */
internal sealed class TrendingRecipesPerRegionViewEvent {
    object OnRetryClicked : TrendingRecipesPerRegionViewEvent()
    data class OnRegionClicked(val position: Int) : TrendingRecipesPerRegionViewEvent()
    data class OnRecipeClicked(val recipe: TrendingRecipe, val position: Int) : TrendingRecipesPerRegionViewEvent()
}
