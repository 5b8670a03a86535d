package trendingstate

import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.trendingcontent.TrendingContent
import com.torvera.android.entity.trendingrecipes.TrendingRecipe
import com.torvera.android.entity.trendingrecipes.TrendingRecipesRegion

/** What the trending screen shows beside its items: the title of the page. */
data class TrendingContentState(val title: String? = null)

/** What the user does on a trending screen, and the items it shows. */
sealed class TrendingContentEvent {
    /** The toolbar's share, with the recipe the page is shared with. */
    data class ShareClicked(val recipeId: RecipeId) : TrendingContentEvent()
    object CallToActionClicked : TrendingContentEvent()
    data class RecipeClicked(val item: TrendingContent, val recipe: TrendingRecipe) : TrendingContentEvent()
    data class RegionClicked(val region: TrendingRecipesRegion, val position: Int) : TrendingContentEvent()
    data class SeeMoreClicked(val item: TrendingContent.RecipesPerObject) : TrendingContentEvent()
    data class ItemShown(val item: TrendingContent, val position: Int) : TrendingContentEvent()
    /** A recipe carousel scrolled by the user, to its end or not. */
    data class CarouselScrolled(val item: TrendingContent.RecipeCarousel, val scrolledAll: Boolean) : TrendingContentEvent()
}

/** What the trending screen does once. */
sealed class TrendingContentEffect {
    data class NavigateToRecipe(val recipeId: RecipeId) : TrendingContentEffect()
    object Refresh : TrendingContentEffect()
    data class OpenDeepLink(val deepLink: DeepLink) : TrendingContentEffect()
    data class NavigateToCountry(val countryPath: String) : TrendingContentEffect()

    sealed class Share : TrendingContentEffect() {
        data class Landing(val contentId: RecipeId) : Share()
        data class Country(val countryName: String, val countryPath: String) : Share()
        data class Ingredient(val ingredientName: String, val ingredientId: String) : Share()
    }
}
