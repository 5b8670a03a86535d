/*
 * Drives one trending screen. Pages come from the repository through the pager, and loading page 1
 * sets the title and sends the visit log. sendEvent turns each UI event into analytics logs and
 * effects on a buffered channel. firstPage keeps the first page's items, from which the visit and
 * share logs take their country codes and ingredients. shownPositions and the two scroll sets keep
 * show and scroll logs from repeating.
 */
package trendingviewer

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentCountryPageVisitLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentCountryShareVisitLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentIngredientPageVisitLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentIngredientShareVisitLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentLandingPageVisitLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentLandingShareVisitLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentRecipeCarouselShowLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentRecipeClickLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentRecipeSeeMoreClickLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentRecipeShowLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentRegionsCarouselClickLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentRegionsCarouselScrolledAllLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentRegionsCarouselScrolledLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentRegionsCarouselShowLog
import com.torvera.android.analyticscontract.puree.logs.trendingcontent.TrendingContentEventRefKt
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.Via
import com.torvera.android.entity.trendingcontent.TrendingContent
import com.torvera.android.entity.trendingcontent.TrendingContentDestination
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import paging.NetworkPager
import trendingstate.TrendingContentEffect
import trendingstate.TrendingContentEvent
import trendingstate.TrendingContentState
import java.net.URI

/**
 * A trending screen: the landing, a country's or an ingredient's page, paged from the API. Its first page names
 * the title and is logged as the page's visit; a recipe opens it, a region its country's page, an item's call to
 * action its link, share the share preview of the page. Each item shown, recipe click, region click, "see more" and
 * carousel scroll (first, and to its end) is logged with the screen's ref.
 */
class TrendingContentViewModel(
    private val sourceScreen: FindMethod,
    private val destination: TrendingContentDestination,
    private val via: Via?,
    private val repository: TrendingContentRepository,
    private val analytics: Analytics,
    pager: NetworkPager,
) : ViewModel() {

    /**
     * Derived once from the destination's screen and passed to the show, click, see-more and
     * scroll logs.
     */
    private val ref = TrendingContentEventRefKt.toTrendingContentEventRef(destination.screen)
    private val stateFlow = MutableStateFlow(TrendingContentState())
    val state: StateFlow<TrendingContentState> get() = stateFlow

    /**
     * Buffered, so trySend can hold effects while no collector is attached, until the buffer
     * fills. receiveAsFlow hands each effect to one collector only once.
     */
    private val effectChannel = Channel<TrendingContentEffect>(Channel.BUFFERED)
    val effects: Flow<TrendingContentEffect> get() = effectChannel.receiveAsFlow()

    /** The items of the first page, which the visit and share logs describe. */
    private var firstPage: List<TrendingContent> = emptyList()
    /**
     * Positions whose show log was already sent; cleared whenever page 1 loads, so a reload logs
     * shows again.
     */
    private val shownPositions = mutableSetOf<Int>()
    /** The recipe carousels (by type id) the user scrolled, and those he scrolled to their end: each is logged once. */
    private val scrolledCarousels = mutableSetOf<String>()
    /**
     * Unlike shownPositions, these sets are not cleared when page 1 loads again.
     */
    private val scrolledAllCarousels = mutableSetOf<String>()

    /**
     * The fetcher runs for every page, but only page 1 calls onFirstPage, each time it is loaded.
     */
    val pagingData: Flow<PagingData<TrendingContent>> = pager.pagingWithIntExtraFetcher({ page ->
        repository.getPage(destination, page, PAGE_SIZE).also { extra ->
            if (page == 1) onFirstPage(extra.result, extra.screenTitle)
        }
    }, viewModelScope, pageSize = PAGE_SIZE)

    /**
     * firstPage is stored before the log is built, because countryCodes and ingredients read it.
     */
    private fun onFirstPage(items: List<TrendingContent>, title: String?) {
        firstPage = items
        shownPositions.clear()
        stateFlow.value = TrendingContentState(title)
        // A missing via is logged as GLOBAL_TRENDING_RECIPES; the ingredient visit log takes no
        // via.
        val via = via ?: Via.GLOBAL_TRENDING_RECIPES
        analytics.log(
            when (destination) {
                TrendingContentDestination.LandingPage -> TrendingContentLandingPageVisitLog(sourceScreen, via, countryCodes())
                is TrendingContentDestination.CountryPage ->
                    TrendingContentCountryPageVisitLog(sourceScreen, via, destination.countryPath, ingredients())
                is TrendingContentDestination.IngredientPage ->
                    TrendingContentIngredientPageVisitLog(sourceScreen, destination.ingredient, countryCodes())
            },
        )
    }

    /**
     * Collects codes from every region and from the recipe sections' region codes, keeping
     * first-page order and dropping duplicates. Regions US and JP plus a carousel coded JP give
     * [US, JP].
     */
    private fun countryCodes(): List<String> = firstPage.flatMap { item ->
        when (item) {
            is TrendingContent.RegionsCarousel -> item.regions.map { it.countryCode }
            is TrendingContent.RecipeCarousel -> listOfNotNull(item.contextualRegionCode)
            is TrendingContent.RecipesPerObject -> listOfNotNull(item.contextualRegionCode)
            else -> emptyList()
        }
    }.distinct()

    /**
     * Only per-object sections name an ingredient; duplicates are dropped.
     */
    private fun ingredients(): List<String> =
        firstPage.mapNotNull { (it as? TrendingContent.RecipesPerObject)?.contextualIngredient }.distinct()

    fun sendEvent(event: TrendingContentEvent) {
        // For ItemShown, Set.add returns false for a position already present, so each position is
        // logged only the first time it is reported.
        when (event) {
            is TrendingContentEvent.ShareClicked -> share(event)
            // The call to action maps to a Refresh effect and no log.
            TrendingContentEvent.CallToActionClicked -> effectChannel.trySend(TrendingContentEffect.Refresh)
            is TrendingContentEvent.RecipeClicked -> {
                // Region and ingredient are null for items that name none.
                val (region, ingredient) = context(event.item)
                // The related ids cover every recipe in the clicked section, the clicked one
                // included.
                val related = recipesOf(event.item).map { it.id }
                analytics.log(
                    TrendingContentRecipeClickLog(
                        sourceScreen, ref, (via ?: Via.GLOBAL_TRENDING_RECIPES).name.lowercase(),
                        event.recipe.id.value.toInt(), region, ingredient, related,
                    ),
                )
                // The click is logged before the navigation effect is sent.
                effectChannel.trySend(TrendingContentEffect.NavigateToRecipe(event.recipe.id))
            }
            is TrendingContentEvent.RegionClicked -> {
                // The position is the chip's index in the regions carousel.
                analytics.log(TrendingContentRegionsCarouselClickLog(ref, event.position, event.region.countryCode))
                effectChannel.trySend(TrendingContentEffect.NavigateToCountry(event.region.path))
            }
            is TrendingContentEvent.SeeMoreClicked -> {
                val item = event.item
                // A missing region code is logged as an empty string, while the ingredient is
                // passed as it is.
                analytics.log(
                    TrendingContentRecipeSeeMoreClickLog(
                        ref, item.contextualRegionCode.orEmpty(), item.contextualIngredient, item.trendingRecipes.map { it.id },
                    ),
                )
                // Without a call to action the click is only logged and nothing opens.
                item.callToAction?.let { effectChannel.trySend(TrendingContentEffect.OpenDeepLink(DeepLink(URI(it.destinationUrl)))) }
            }
            is TrendingContentEvent.ItemShown -> if (shownPositions.add(event.position)) logShown(event.item, event.position)
            is TrendingContentEvent.CarouselScrolled -> {
                val item = event.item
                val ids = item.trendingRecipes.map { it.id }
                val code = item.contextualRegionCode.orEmpty()
                // add returns true only for a typeId not seen before, so the scroll log goes out
                // once per carousel.
                if (scrolledCarousels.add(item.typeId)) analytics.log(TrendingContentRegionsCarouselScrolledLog(ref, code, ids))
                // scrolledAll is checked first, so the set only records carousels that really
                // reached their end, and that log also goes out once.
                if (event.scrolledAll && scrolledAllCarousels.add(item.typeId)) {
                    analytics.log(TrendingContentRegionsCarouselScrolledAllLog(ref, code, ids))
                }
            }
        }
    }

    private fun logShown(item: TrendingContent, position: Int) {
        val (region, ingredient) = context(item)
        // Banners produce no log; a regions carousel logs only its position.
        val log = when (item) {
            is TrendingContent.RegionsCarousel -> TrendingContentRegionsCarouselShowLog(ref, position)
            is TrendingContent.RecipeCarousel ->
                TrendingContentRecipeCarouselShowLog(ref, position, region.orEmpty(), item.trendingRecipes.map { it.id })
            is TrendingContent.RecipesPerObject ->
                TrendingContentRecipeShowLog(ref, position, region.orEmpty(), ingredient, item.trendingRecipes.map { it.id })
            else -> null
        }
        log?.let(analytics::log)
    }

    /** The region's country code and the ingredient an item is about, where it names them. */
    private fun context(item: TrendingContent): Pair<String?, String?> = when (item) {
        is TrendingContent.RecipeCarousel -> item.contextualRegionCode to null
        is TrendingContent.RecipesPerObject -> item.contextualRegionCode to item.contextualIngredient
        else -> null to null
    }

    /**
     * Recipes of a section; empty for the banner and the regions carousel.
     */
    private fun recipesOf(item: TrendingContent) = when (item) {
        is TrendingContent.RecipeCarousel -> item.trendingRecipes
        is TrendingContent.RecipesPerObject -> item.trendingRecipes
        else -> emptyList()
    }

    /**
     * The share effect depends on the destination, and each branch logs a share visit built from
     * the first page.
     */
    private fun share(event: TrendingContentEvent.ShareClicked) {
        val effect = when (destination) {
            TrendingContentDestination.LandingPage -> {
                analytics.log(TrendingContentLandingShareVisitLog(countryCodes()))
                TrendingContentEffect.Share.Landing(event.recipeId)
            }
            is TrendingContentDestination.CountryPage -> {
                // The country share logs only the first page's first country code, or an empty
                // string when there is none.
                val code = countryCodes().firstOrNull().orEmpty()
                analytics.log(TrendingContentCountryShareVisitLog(code, ingredients()))
                // The loaded title names the shared country; before page 1 arrives, the path
                // stands in for it.
                TrendingContentEffect.Share.Country(stateFlow.value.title ?: destination.countryPath, destination.countryPath)
            }
            is TrendingContentDestination.IngredientPage -> {
                analytics.log(TrendingContentIngredientShareVisitLog(countryCodes(), destination.ingredient))
                TrendingContentEffect.Share.Ingredient(stateFlow.value.title ?: destination.ingredient, destination.ingredient)
            }
        }
        effectChannel.trySend(effect)
    }

    private companion object {
        /**
         * Used both as the per-page count sent to the API and as the pager's page size.
         */
        const val PAGE_SIZE = 10
    }
}
