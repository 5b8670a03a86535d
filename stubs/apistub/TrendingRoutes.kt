// Stand-in (README: Stand-ins): the API stand-in's global trending recipes (TrendingRecipesApi): the regions the service
// picked (StandInStore.trendingRegions, added by a test), and a region's trending recipes: the published recipes with a
// photo whose origin, or whose cook's place, names the region's country, the most cooksnapped first, then the most
// viewed, then the newest. The trending pages (TrendingContentApi) are made of them: the landing shows the regions and
// each region's recipes; a country's page its recipes and, per ingredient they use, those recipes with a link to the
// ingredient's page; an ingredient's page, per region, that region's recipes with it and a link to the country's page.
// The service's editorial banners are not invented.
package apistub

import com.torvera.android.openapi.data.BookmarkedRecipeIdsExtraDTO
import com.torvera.android.openapi.data.TrendingContentItemTypeDTO
import com.torvera.android.openapi.data.TrendingContentRecipesCarouselAllOfMetadataDTO
import com.torvera.android.openapi.data.TrendingContentRecipesCarouselDTO
import com.torvera.android.openapi.data.TrendingContentRecipesPerObjectAllOfCallToActionDTO
import com.torvera.android.openapi.data.TrendingContentRecipesPerObjectAllOfMetadataDTO
import com.torvera.android.openapi.data.TrendingContentRecipesPerObjectDTO
import com.torvera.android.openapi.data.TrendingContentRegionsCarouselDTO
import com.torvera.android.openapi.data.TrendingContentResultDTO
import com.torvera.android.openapi.data.TrendingContentResultExtraDTO
import com.torvera.android.openapi.data.TrendingRecipeDTO
import com.torvera.android.openapi.data.TrendingRecipesRegionDTO
import com.torvera.android.openapi.data.TrendingRecipesRegionsResultDTO
import com.torvera.android.openapi.data.TrendingRecipesResultDTO
import java.net.URI

private const val CAROUSEL_SIZE = 10

private fun StandInStore.trendingRecipes(region: StandInStore.TrendingRegion) =
    recipes.values.filter { it.published && it.image != null && isFrom(it, region) }.sortedWith(
        compareByDescending<StandInStore.Recipe> { cooksnapCount(it) }.thenByDescending { it.viewCount }.thenByDescending { it.publishedAt },
    )

private fun StandInStore.trendingRecipeDto(recipe: StandInStore.Recipe) = TrendingRecipeDTO(
    TrendingRecipeDTO.TrendingRecipeType.TRENDING_RECIPE, recipe.id, recipe.image!!, recipe.title.orEmpty(), thumbnail(user(recipe.userId)),
)

private fun StandInStore.Recipe.ingredientNames() = ingredients.mapNotNull { it.name?.trim()?.lowercase()?.ifEmpty { null } }.distinct()

private fun regionDto(it: StandInStore.TrendingRegion) = TrendingRecipesRegionDTO(
    TrendingRecipesRegionDTO.TrendingRecipesRegionType.TRENDING_RECIPES_REGION, it.locale, it.countryCode, it.path, it.countryName, it.flag,
)

private fun StandInStore.carousel(region: StandInStore.TrendingRegion) = TrendingContentRecipesCarouselDTO(
    TrendingContentItemTypeDTO.TRENDING_CONTENT_SLASH_RECIPES_CAROUSEL, region.countryName, region.flag,
    trendingRecipes(region).take(CAROUSEL_SIZE).map { trendingRecipeDto(it) }, TrendingContentRecipesCarouselAllOfMetadataDTO(region.countryCode),
)

/** A region's recipes that use [ingredient], with the link to [link]'s page titled [title]. */
private fun StandInStore.perObject(region: StandInStore.TrendingRegion, ingredient: String, title: String, link: String) =
    trendingRecipes(region).filter { ingredient in it.ingredientNames() }.takeIf { it.isNotEmpty() }?.let { recipes ->
        TrendingContentRecipesPerObjectDTO(
            TrendingContentItemTypeDTO.TRENDING_CONTENT_SLASH_RECIPES_PER_OBJECT, title, region.flag, "${recipes.size}",
            recipes.take(CAROUSEL_SIZE).map { trendingRecipeDto(it) },
            TrendingContentRecipesPerObjectAllOfCallToActionDTO("See more", URI("torvera-global://${region.locale}/global_trending/$link")),
            TrendingContentRecipesPerObjectAllOfMetadataDTO(region.countryCode, ingredient),
        )
    }

private fun StandInStore.isFrom(recipe: StandInStore.Recipe, region: StandInStore.TrendingRegion): Boolean {
    val cook = user(recipe.userId)
    return listOfNotNull(recipe.origin?.name, cook.geolocation?.name, cook.location)
        .any { it.contains(region.countryName, ignoreCase = true) }
}

fun ApiStandIn.trendingRoutes() {
    route("GET", "trending_recipes/regions") {
        TrendingRecipesRegionsResultDTO(store.trendingRegions.map(::regionDto))
    }
    route("GET", "trending_recipes") {
        val region = store.trendingRegions.firstOrNull { it.path == query("region") }
            ?: throw ApiStandIn.ApiError(404, "not_found", "No trending region ${query("region")}")
        TrendingRecipesResultDTO(
            store.trendingRecipes(region).map { store.trendingRecipeDto(it) },
            BookmarkedRecipeIdsExtraDTO(store.bookmarkedIds(userOrNull)),
        )
    }
    route("GET", "trending_content/{screen}") {
        val regions = store.trendingRegions
        val keyword = query("keyword").orEmpty()
        val (title, items) = when (path("screen")) {
            "landing" -> "Trending around the world" to
                listOfNotNull(
                    TrendingContentRegionsCarouselDTO(
                        TrendingContentItemTypeDTO.TRENDING_CONTENT_SLASH_REGIONS_CAROUSEL, "Regions", regions.map(::regionDto),
                    ).takeIf { regions.isNotEmpty() },
                ) + regions.map { store.carousel(it) }.filter { it.recipes.isNotEmpty() }
            "country" -> {
                val region = regions.firstOrNull { it.path == keyword }
                    ?: throw ApiStandIn.ApiError(404, "not_found", "No trending region $keyword")
                val ingredients = store.trendingRecipes(region).flatMap { it.ingredientNames() }.distinct()
                region.countryName to listOf(store.carousel(region)) +
                    ingredients.mapNotNull { store.perObject(region, it, it, "ingredients/$it") }
            }
            "ingredient" -> keyword to regions.mapNotNull { store.perObject(it, keyword.lowercase(), it.countryName, "countries/${it.path}") }
            else -> throw ApiStandIn.ApiError(404, "not_found", "No trending screen ${path("screen")}")
        }
        val page = page(items, defaultPerPage = 10)
        TrendingContentResultDTO(page.items, TrendingContentResultExtraDTO(page.total, page.links, title))
    }
}
