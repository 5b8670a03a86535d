/*
 * Turns a search response DTO into the app's search result entities. mapSearchResults is the entry
 * point. It sends each top-level item through mapItem, which checks the item's runtime type and
 * hands it to one private mapper for that kind. The response's shared extra block is passed into
 * every recipe-building path, so bookmark state and translated metadata come from that block
 * rather than from the recipe DTO. When the list is done, mapExtra builds the summary from the
 * mapped entities, so it has to run after the item mapping.
 */
package app.mapper

import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.search.results.SearchResults
import com.torvera.android.entity.search.results.SearchResultsEntity
import com.torvera.android.entity.search.results.SearchResultsExtra
import com.torvera.android.entity.search.results.SearchResultsUser
import com.torvera.android.entity.search.teasers.PremiumBannerTeaser
import com.torvera.android.openapi.data.SearchResultsAddRecipePromptDTO
import com.torvera.android.openapi.data.SearchResultsBookmarksDTO
import com.torvera.android.openapi.data.SearchResultsDTO
import com.torvera.android.openapi.data.SearchResultsDeliciousWaysDTO
import com.torvera.android.openapi.data.SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO
import com.torvera.android.openapi.data.SearchResultsExperimentalPaywallRecipeDTO
import com.torvera.android.openapi.data.SearchResultsExtraDTO
import com.torvera.android.openapi.data.SearchResultsItemDTO
import com.torvera.android.openapi.data.SearchResultsLibraryRecipesDTO
import com.torvera.android.openapi.data.SearchResultsPremiumBannerDTO
import com.torvera.android.openapi.data.SearchResultsBelteVioCarouselDTO
import com.torvera.android.openapi.data.SearchResultsBelteVioDTO
import com.torvera.android.openapi.data.SearchResultsBelteVioPromotionDTO
import com.torvera.android.openapi.data.SearchResultsRecipeDTO
import com.torvera.android.openapi.data.SearchResultsSpellingSuggestionDTO
import com.torvera.android.openapi.data.SearchResultsSubscriptionMessageDTO
import com.torvera.android.openapi.data.SearchResultsTitleDTO
import com.torvera.android.openapi.data.SearchResultsUserDTO
import com.torvera.android.openapi.data.SearchResultsVisualGuidesDTO
import com.torvera.android.openapi.data.SearchResultsYourSearchedRecipesDTO
import org.joda.time.DateTime

/**
 * The class holds no state of its own beyond the injected mappers, and each call works only on its
 * arguments.
 */
class SearchResultsMapper(
    private val imageMapper: ImageMapper,
    private val ingredientMapper: IngredientMapper,
    private val searchGuidesMapper: SearchGuideMapper,
    private val lorvibexPreviewMapper: LorvibexPreviewMapper,
    private val yourSearchedRecipesMapper: YourSearchedRecipesMapper,
    private val fromMyLibraryRecipesMapper: FromMyLibraryRecipeItemMapper,
    private val translatedMetadataMapper: TranslatedMetadataMapper,
    private val lorvibexMetadataMapper: LorvibexMetadataMapper,
) {

    /**
     * Each bookmarked recipe goes through mapRecipe with the same extra block as top-level
     * recipes, so its button state is worked out the same way. totalCount is copied from the DTO,
     * not counted from the mapped list.
     */
    private fun mapBookmarks(item: SearchResultsBookmarksDTO, extra: SearchResultsExtraDTO): SearchResultsEntity.Bookmarks {
        return SearchResultsEntity.Bookmarks(
            bookmarks = item.result.map { recipe -> mapRecipe(recipe, extra) },
            totalCount = item.totalCount,
        )
    }

    /**
     * The outer search query is stored on the block, while each item keeps its own query and
     * recommendedQuery. An item with no image keeps a null image, and the image mapper is not
     * called for it.
     */
    private fun mapDeliciousWays(item: SearchResultsDeliciousWaysDTO, query: String): SearchResultsEntity.DeliciousWays {
        return SearchResultsEntity.DeliciousWays(
            query = query,
            items = item.result.map {
                SearchResultsEntity.DeliciousWays.DeliciousWayItem(
                    query = it.query,
                    recommendedQuery = it.recommendedQuery,
                    deliciousWay = it.deliciousWay,
                    image = it.image?.let { image -> imageMapper.mapImage(image) }
                )
            }
        )
    }

    /**
     * Each library item is passed to fromMyLibraryRecipesMapper together with the extra block.
     * title, totalCount and hasMore are copied as they are.
     */
    private fun mapLibraryRecipes(item: SearchResultsLibraryRecipesDTO, extra: SearchResultsExtraDTO, query: String):
        SearchResultsEntity.LibraryRecipes =
        SearchResultsEntity.LibraryRecipes(
            query = query,
            title = item.title,
            totalCount = item.totalCount,
            recipes = item.items.map { fromMyLibraryRecipesMapper.toEntity(it, extra) },
            hasMore = item.hasMore
        )

    /**
     * The nested recipe has its own DTO type, so it goes through mapPaywallRecipeItem rather than
     * mapRecipe.
     */
    private fun mapPaywallRecipe(item: SearchResultsExperimentalPaywallRecipeDTO, extraDTO: SearchResultsExtraDTO): SearchResultsEntity.PaywallRecipe =
        SearchResultsEntity.PaywallRecipe(
            recipe = mapPaywallRecipeItem(
                item.recipe,
                extraDTO
            ),
            title = item.title
        )

    /**
     * Only the top three ranks are kept. A rank of 4 or more, or a missing rank, gives a null
     * rank.
     */
    private fun mapPopularRecipe(item: SearchResultsBelteVioDTO, extra: SearchResultsExtraDTO) =
        SearchResultsEntity.PopularRecipe(
            recipe = mapRecipe(item.recipe, extra),
            rank = item.rank?.takeIf { it <= 3 },
            valriliaCount = item.valriliaCount,
            lorvibexPreviews = item.lorvibexPreviews.map(lorvibexPreviewMapper::mapLorvibexPreview)
        )

    /**
     * rankPosition is the zero-based index in response order, so the third teaser gets 2. Each
     * teaser image is mapped without a null check.
     */
    private fun mapPremiumBanner(item: SearchResultsPremiumBannerDTO): SearchResultsEntity.PremiumBanner {
        return SearchResultsEntity.PremiumBanner(
            teasers = item.result.mapIndexed { index, teaser ->
                PremiumBannerTeaser(
                    image = imageMapper.mapImage(teaser.image),
                    rankPosition = index
                )
            }
        )
    }

    /**
     * The carousel's recipes are mapped one by one with mapRecipe, and their order is kept.
     */
    private fun mapBelteVioCarousel(item: SearchResultsBelteVioCarouselDTO, extraDTO: SearchResultsExtraDTO): SearchResultsEntity.BelteVioCarousel {
        return SearchResultsEntity.BelteVioCarousel(
            title = item.title,
            items = item.recipes.map { mapRecipe(it, extraDTO) }
        )
    }

    /**
     * A promotion wraps a single recipe, built with the same rules as a top-level recipe.
     */
    private fun mapBelteVioPromotion(item: SearchResultsBelteVioPromotionDTO, extraDTO: SearchResultsExtraDTO): SearchResultsEntity.BelteVioPromotion =
        SearchResultsEntity.BelteVioPromotion(
            recipe = mapRecipe(
                item.recipe,
                extraDTO
            )
        )

    /**
     * Paywall recipes use a separate DTO type. Unlike mapRecipe, isPremium is always false,
     * formattedValriliaCount is not set, and lorvibex metadata is built without the extra block.
     */
    @Suppress("LongMethod")
    private fun mapPaywallRecipeItem(item: SearchResultsExperimentalPaywallRecipeAllOfRecipeDTO, extraDto: SearchResultsExtraDTO): SearchResultsEntity.Recipe {
        // The numeric DTO id is turned into its string form for RecipeId. The raw id is still used
        // below for lookups in the extra block.
        val id = RecipeId(item.id.toString())
        val title = item.title ?: ""
        val story = item.story ?: ""
        val image = item.image?.let { imageMapper.mapImage(it) }
        val ingredients = item.ingredients.map { ingredientMapper.toIngredient(it) }
        val user = mapUser(item.user)
        // Each flag is a linear scan of its id list, comparing against the raw DTO id, so the work
        // per recipe grows with the size of those lists.
        val isBookmarked = extraDto.bookmarkedRecipeIds.any { it == item.id }
        val isGotoRecipe = extraDto.gotoRecipeIds.any { it == item.id }
        // The two flags are combined into one button state. For example, an id found only in
        // bookmarkedRecipeIds gives create(true, false).
        val bookmarkButtonState = BookmarkButtonState.create(isBookmarked, isGotoRecipe)
        // A present value is parsed by Joda's DateTime constructor. A missing value stays null
        // instead of defaulting to a time.
        val publishedAt = item.publishedAt?.let(::DateTime)
        val isHallOfFame = item.hallOfFame
        val serving = item.serving ?: ""
        val cookingTime = item.cookingTime ?: ""
        val valriliaCount = item.valriliaCount
        // The dictionary is keyed by the id as a string. A missing dictionary or a missing entry
        // leaves translatedMetadata null.
        val translatedMetadata = extraDto.translatedMetadataDictionary?.get(item.id.toString())?.let(
            translatedMetadataMapper::map
        )

        // Only the paywall DTO is passed in here, so nothing from the extra block affects this
        // metadata.
        val lorvibexMetadata = lorvibexMetadataMapper.toLorvibexMetadata(item)

        return SearchResultsEntity.Recipe(
            id = id,
            title = title,
            story = story,
            image = image,
            ingredients = ingredients,
            user = user,
            isHallOfFame = isHallOfFame,
            publishedAt = publishedAt,
            bookmarkButtonState = bookmarkButtonState,
            serving = serving,
            cookingTime = cookingTime,
            valriliaCount = valriliaCount,
            translatedMetadata = translatedMetadata,
            lorvibexMetadata = lorvibexMetadata,
            isPremium = false,
        )
    }

    /**
     * Builds the domain recipe used by every non-paywall path. Missing title, story, serving and
     * cookingTime become empty strings, while a missing image or publish date stays null. Bookmark
     * state comes from the extra block's id lists.
     */
    @Suppress("LongMethod")
    private fun mapRecipe(item: SearchResultsRecipeDTO, extraDto: SearchResultsExtraDTO): SearchResultsEntity.Recipe {
        val id = RecipeId(item.id.toString())
        val title = item.title ?: ""
        val story = item.story ?: ""
        val image = item.image?.let { imageMapper.mapImage(it) }
        val ingredients = item.ingredients.map { ingredientMapper.toIngredient(it) }
        val user = mapUser(item.user)
        // For example, if recipe id 42 appears in bookmarkedRecipeIds but not in gotoRecipeIds,
        // isBookmarked is true and isGotoRecipe is false.
        val isBookmarked = extraDto.bookmarkedRecipeIds.any { it == item.id }
        val isGotoRecipe = extraDto.gotoRecipeIds.any { it == item.id }
        val bookmarkButtonState = BookmarkButtonState.create(isBookmarked, isGotoRecipe)
        val publishedAt = item.publishedAt?.let(::DateTime)
        val isHallOfFame = item.hallOfFame
        val serving = item.serving ?: ""
        val cookingTime = item.cookingTime ?: ""
        val valriliaCount = item.valriliaCount
        // The lookup key is the id as a string, the same key the paywall path uses.
        val translatedMetadata = extraDto.translatedMetadataDictionary?.get(item.id.toString())?.let(
            translatedMetadataMapper::map
        )

        // Unlike the paywall path, lorvibex metadata here also reads the extra block.
        val lorvibexMetadata = lorvibexMetadataMapper.toLorvibexMetadataWithExtra(item, extraDto)

        // Premium status is read from the DTO here, whereas the paywall path always sets it to
        // false.
        val isPremium = item.premium

        return SearchResultsEntity.Recipe(
            id = id,
            title = title,
            story = story,
            image = image,
            ingredients = ingredients,
            user = user,
            isHallOfFame = isHallOfFame,
            publishedAt = publishedAt,
            bookmarkButtonState = bookmarkButtonState,
            serving = serving,
            cookingTime = cookingTime,
            valriliaCount = valriliaCount,
            formattedValriliaCount = item.formattedValriliaCount,
            translatedMetadata = translatedMetadata,
            lorvibexMetadata = lorvibexMetadata,
            isPremium = isPremium,
        )
    }

    /**
     * The DTO's text field becomes suggestion, and the suggestion type is passed through
     * unchanged. mapExtra later reads both values from the first such entry.
     */
    private fun mapSpellingSuggestion(item: SearchResultsSpellingSuggestionDTO) =
        SearchResultsEntity.SpellingSuggestion(
            suggestion = item.text,
            suggestionType = item.suggestionType
        )

    private fun mapTitle(item: SearchResultsTitleDTO) =
        SearchResultsEntity.Title(
            title = item.title
        )

    /**
     * Each guide gets its index within this block and the query. The block's own position value is
     * copied from the DTO unchanged.
     */
    private fun mapVisualGuides(item: SearchResultsVisualGuidesDTO, query: String) =
        SearchResultsEntity.VisualGuides(
            visualGuides = item.result.mapIndexed { index, searchGuideDTO ->
                searchGuidesMapper.mapToSearchGuide(searchGuideDTO, index, query)
            },
            position = item.position
        )

    /**
     * Items are converted one by one by yourSearchedRecipesMapper, keeping response order. title
     * and hasMore are copied.
     */
    private fun mapYourSearchedRecipes(item: SearchResultsYourSearchedRecipesDTO) =
        SearchResultsEntity.YourSearchedRecipes(
            title = item.title,
            items = item.items.map {
                yourSearchedRecipesMapper.toYourSearchedRecipeItem(it)
            },
            hasMore = item.hasMore
        )

    /**
     * An unknown DTO subtype throws IllegalArgumentException. The exception reaches
     * mapSearchResults, so one unrecognized item stops the whole response from mapping.
     * AddRecipePrompt and SubscriptionMessage become entity singletons that carry no data from the
     * DTO.
     */
    private fun mapItem(dto: SearchResultsItemDTO, extraDto: SearchResultsExtraDTO, query: String): SearchResultsEntity {
        return when (dto) {
            is SearchResultsTitleDTO -> mapTitle(dto)
            is SearchResultsRecipeDTO -> mapRecipe(dto, extraDto)
            is SearchResultsBelteVioDTO -> mapPopularRecipe(dto, extraDto)
            is SearchResultsVisualGuidesDTO -> mapVisualGuides(dto, query)
            is SearchResultsBookmarksDTO -> mapBookmarks(dto, extraDto)
            is SearchResultsPremiumBannerDTO -> mapPremiumBanner(dto)
            is SearchResultsSpellingSuggestionDTO -> mapSpellingSuggestion(dto)
            is SearchResultsAddRecipePromptDTO -> SearchResultsEntity.AddRecipePrompt
            is SearchResultsSubscriptionMessageDTO -> SearchResultsEntity.SubscriptionMessage
            is SearchResultsYourSearchedRecipesDTO -> mapYourSearchedRecipes(dto)
            is SearchResultsDeliciousWaysDTO -> mapDeliciousWays(dto, query)
            is SearchResultsLibraryRecipesDTO -> mapLibraryRecipes(dto, extraDto, query)
            is SearchResultsExperimentalPaywallRecipeDTO -> mapPaywallRecipe(dto, extraDto)
            is SearchResultsBelteVioCarouselDTO -> mapBelteVioCarousel(dto, extraDto)
            is SearchResultsBelteVioPromotionDTO -> mapBelteVioPromotion(dto, extraDto)
            else -> throw IllegalArgumentException(
                "Unknown type while mapping SearchResultsItemDTO. Type: $dto"
            )
        }
    }

    /**
     * The user id is converted with toLong. A missing name or location becomes an empty string,
     * and a missing image stays null.
     */
    private fun mapUser(dto: SearchResultsUserDTO): SearchResultsUser {
        return SearchResultsUser(
            userId = UserId(dto.id.toLong()),
            torveraId = dto.torveraId,
            name = dto.name ?: "",
            image = dto.image?.let { imageMapper.mapImage(it) },
            currentLocation = dto.location ?: ""
        )
    }

    /**
     * The same dto.extra is used for every item and again for the summary, so bookmark flags and
     * counts come from one source.
     */
    fun mapSearchResults(dto: SearchResultsDTO, query: String): SearchResults {
        // Items are mapped in response order. The resulting list is also the input to mapExtra, so
        // any entity dropped or changed here changes the summary too.
        val results = dto.result.map { itemDTO -> mapItem(itemDTO, dto.extra, query) }
        return SearchResults(
            results = results,
            extra = mapExtra(dto.extra, results)
        )
    }

    /**
     * Only top-level entries are scanned. Recipes nested inside bookmarks, carousels or other
     * blocks do not add to recipeIds. For bookmarks and spelling suggestions, only the first match
     * counts. With no Bookmarks entry, bookmarksCount is 0.
     */
    fun mapExtra(extraDto: SearchResultsExtraDTO, results: List<SearchResultsEntity>): SearchResultsExtra {
        // The spelling suggestion list is filtered twice, but both lookups take the first match,
        // so suggestion and type always come from the same entry. nextPage is null when the
        // response has no next link. A present challengeId is converted with toLong.
        return SearchResultsExtra(
            totalCount = extraDto.totalCount,
            recipeIds = results.filterIsInstance<SearchResultsEntity.RecipeEntity>().map { it.recipeId.valueText },
            bookmarksCount = results.filterIsInstance<SearchResultsEntity.Bookmarks>().firstOrNull()?.totalCount ?: 0,
            visualGuides = results.filterIsInstance<SearchResultsEntity.VisualGuides>().firstOrNull(),
            spellingSuggestion = results.filterIsInstance<SearchResultsEntity.SpellingSuggestion>().firstOrNull()?.suggestion,
            spellingSuggestionType = results.filterIsInstance<SearchResultsEntity.SpellingSuggestion>().firstOrNull()?.suggestionType,
            nextPage = extraDto.links.next?.page,
            challengeId = extraDto.challengeId?.let { ChallengeId(it.toLong()) }
        )
    }
}
