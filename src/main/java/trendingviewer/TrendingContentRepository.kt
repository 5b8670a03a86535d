/*
 * Fetches one page of trending content for a destination and turns the API's items into
 * TrendingContent models. getPage derives the keyword from the destination, calls the API, and
 * packs the mapped items together with the page extras. map picks a model for each DTO kind and
 * returns null for items it drops. recipe converts each recipe using the image and user mappers.
 */
package trendingviewer

import app.mapper.ImageMapper
import app.mapper.UserThumbnailMapper
import app.openapi.TrendingContentApi
import com.torvera.android.entity.Extra
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.trendingcontent.TrendingContent
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import com.torvera.android.entity.trendingrecipes.TrendingRecipe
import com.torvera.android.entity.trendingrecipes.TrendingRecipesRegion
import com.torvera.android.openapi.data.TrendingContentInfoBannerDTO
import com.torvera.android.openapi.data.TrendingContentItemDTO
import com.torvera.android.openapi.data.TrendingContentRecipesCarouselDTO
import com.torvera.android.openapi.data.TrendingContentRecipesPerObjectDTO
import com.torvera.android.openapi.data.TrendingContentRegionsCarouselDTO
import com.torvera.android.openapi.data.TrendingRecipeDTO

/**
 * The pages of a trending screen, mapped to the `TrendingContent` items it shows, with the screen's title. An item
 * the screen has no view for (the recipes per group), or that lacks a field its view needs, is left out.
 */
class TrendingContentRepository(
    private val api: TrendingContentApi,
    private val imageMapper: ImageMapper,
    private val userMapper: UserThumbnailMapper,
) {
    suspend fun getPage(destination: TrendingContentDestination, page: Int, perPage: Int): Extra<List<TrendingContent>> {
        // The landing page sends no keyword; a country page sends its path and an ingredient page
        // its ingredient.
        val keyword = when (destination) {
            TrendingContentDestination.LandingPage -> null
            is TrendingContentDestination.CountryPage -> destination.countryPath
            is TrendingContentDestination.IngredientPage -> destination.ingredient
        }
        // page and perPage are passed to the API unchanged.
        val dto = api.getTrendingContent(destination.screen.identifier, keyword, page, perPage)
        // With no next link, nextPage is 0 and hasNext is false; a next link to page 3 gives
        // nextPage 3 and hasNext true.
        return Extra(
            result = dto.result.mapNotNull(::map),
            totalCount = dto.extra.totalCount,
            nextPage = dto.extra.links.next?.page ?: 0,
            hasNext = dto.extra.links.next?.page != null,
            screenTitle = dto.extra.screenTitle,
        )
    }

    private fun map(dto: TrendingContentItemDTO): TrendingContent? {
        // Banners and per-object sections without a subtitle map to null, and mapNotNull leaves
        // them out. Recipe carousels and regions carousels are always kept, and any other DTO kind
        // is dropped.
        return when (dto) {
            is TrendingContentInfoBannerDTO -> dto.subtitle?.let {
                // A banner's type id is its type value alone, while the recipe sections append
                // their title.
                TrendingContent.InfoBanner(dto.type.value, dto.title, it, imageMapper.mapImage(dto.image))
            }
            is TrendingContentRecipesCarouselDTO -> TrendingContent.RecipeCarousel(
                "${dto.type.value}/${dto.title}", dto.title, dto.titleImage?.let(imageMapper::mapImage), dto.recipes.map(::recipe),
                dto.metadata.countryCode,
            )
            is TrendingContentRecipesPerObjectDTO -> dto.subtitle?.let { subtitle ->
                TrendingContent.RecipesPerObject(
                    "${dto.type.value}/${dto.title}", dto.title, dto.titleImage?.let(imageMapper::mapImage), subtitle,
                    dto.recipes.map(::recipe),
                    dto.callToAction?.let { TrendingContent.RecipesPerObject.CallToAction(it.title, it.destinationUrl.toString()) },
                    dto.metadata.countryCode, dto.metadata.ingredient,
                )
            }
            is TrendingContentRegionsCarouselDTO -> TrendingContent.RegionsCarousel(
                dto.type.value, dto.title,
                dto.regions.map {
                    // Each region keeps its locale, country code, path and name; its flag image
                    // goes through the image mapper.
                    TrendingRecipesRegion(it.locale, it.countryCode, it.path, it.countryName, imageMapper.mapImage(it.image))
                },
            )
            else -> null
        }
    }

    /**
     * The numeric DTO id is turned into text for RecipeId.
     */
    private fun recipe(dto: TrendingRecipeDTO) =
        TrendingRecipe(RecipeId(dto.id.toString()), imageMapper.mapImage(dto.image), dto.title, userMapper.mapToUser(dto.user))
}
