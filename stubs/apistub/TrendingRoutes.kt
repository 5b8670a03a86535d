// Stand-in (README: Stand-ins): the API stand-in's global trending recipes (TrendingRecipesApi): the regions the service
// picked (StandInStore.trendingRegions, added by a test), and a region's trending recipes: the published recipes with a
// photo whose origin, or whose cook's place, names the region's country, the most cooksnapped first, then the most
// viewed, then the newest.
package apistub

import com.torvera.android.openapi.data.BookmarkedRecipeIdsExtraDTO
import com.torvera.android.openapi.data.TrendingRecipeDTO
import com.torvera.android.openapi.data.TrendingRecipesRegionDTO
import com.torvera.android.openapi.data.TrendingRecipesRegionsResultDTO
import com.torvera.android.openapi.data.TrendingRecipesResultDTO

private fun StandInStore.isFrom(recipe: StandInStore.Recipe, region: StandInStore.TrendingRegion): Boolean {
    val cook = user(recipe.userId)
    return listOfNotNull(recipe.origin?.name, cook.geolocation?.name, cook.location)
        .any { it.contains(region.countryName, ignoreCase = true) }
}

fun ApiStandIn.trendingRoutes() {
    route("GET", "trending_recipes/regions") {
        TrendingRecipesRegionsResultDTO(
            store.trendingRegions.map {
                TrendingRecipesRegionDTO(
                    TrendingRecipesRegionDTO.TrendingRecipesRegionType.TRENDING_RECIPES_REGION,
                    it.locale, it.countryCode, it.path, it.countryName, it.flag,
                )
            },
        )
    }
    route("GET", "trending_recipes") {
        val region = store.trendingRegions.firstOrNull { it.path == query("region") }
            ?: throw ApiStandIn.ApiError(404, "not_found", "No trending region ${query("region")}")
        val recipes = store.recipes.values.filter { it.published && it.image != null && store.isFrom(it, region) }
            .sortedWith(
                compareByDescending<StandInStore.Recipe> { store.cooksnapCount(it) }
                    .thenByDescending { it.viewCount }.thenByDescending { it.publishedAt },
            )
        TrendingRecipesResultDTO(
            recipes.map {
                TrendingRecipeDTO(
                    TrendingRecipeDTO.TrendingRecipeType.TRENDING_RECIPE, it.id, it.image!!, it.title.orEmpty(),
                    store.thumbnail(store.user(it.userId)),
                )
            },
            BookmarkedRecipeIdsExtraDTO(store.bookmarkedIds(userOrNull)),
        )
    }
}
