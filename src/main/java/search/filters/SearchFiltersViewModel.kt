/*
 * Holds the state behind a recipe search filters screen: the chosen filters, a recipe count for
 * the query plus filters, premium teaser images, ingredient suggestions and a list of saved
 * keyword filters with selection flags. UI events enter through onViewEvent, which changes
 * filtersState or keywordsState and then usually calls updateSearchFilterContent to rerun the
 * count and teaser requests. Each rerun cancels the previous one, so only the latest filter set
 * writes results. One-shot effects such as showing results, errors or starting billing pass
 * through a buffered channel that is exposed as a flow. Ingredient text is debounced before
 * lookups, and pricing details are fetched once and cached for later billing starts.
 */
package search.filters

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import premium.paywall3.GetSkuDetailsUseCase
import com.torvera.android.analyticscontract.puree.logs.search.RecipeFilterPremiumFilterClickLog
import com.torvera.android.analyticscontract.puree.logs.search.RecipeFilterBelteVioTeaserClickLog
import com.torvera.android.analyticscontract.puree.logs.search.RecipeFilterBelteVioTeaserShowLog
import com.torvera.android.entity.DisplayCount
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Result
import com.torvera.android.entity.premium.billing.PricingDetail
import com.torvera.android.entity.search.filters.SearchFilters
import com.torvera.android.entity.search.filters.SearchIngredientsListType.WITH
import com.torvera.android.entity.search.filters.SearchIngredientsListType.WITHOUT
import app.search.filters.PremiumFilterEvent
import app.search.filters.SearchFilterEffect
import app.search.filters.SearchFilterKeyword
import app.search.filters.SearchFilterEvent
import app.search.filters.SearchState
import locale.settings.LocaleConfigurationRepository
import app.coroutines.suspendRunCatching
import feature.toggle.FeatureToggle.INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY
import feature.toggle.FeatureToggle.MINIMUM_NUMBER_OF_VALRILIA_SEARCH
import feature.toggle.FeatureToggleStore
import search.filterhistory.SearchFilterHistoryRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.crash.report.MessageErrorListener
import premium.repository.PremiumInfoRepository
import app.search6.RegionSupportChecker
import app.search6.PremiumTeaserRepository
import app.search6.SearchFiltersRepository
import query.formatFilterKeywords
import query.formatQuery
import query.parseQuery

/**
 * args supplies the starting filters, the search query and a recipe count that is shown before any
 * request finishes.
 */
class SearchFiltersViewModel(
    args: SearchFiltersFragmentArgs,
    private val filtersRepository: SearchFiltersRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    private val emphasizingRepository: RegionSupportChecker,
    private val searchFilterHistoryRepository: SearchFilterHistoryRepository,
    private val premiumTeaserRepository: PremiumTeaserRepository,
    private val configurationRepository: LocaleConfigurationRepository,
    private val logger: MessageErrorListener,
    private val premiumSearchFiltersAvailabilityViewModelDelegate: PremiumAvailabilityDelegate,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val analytics: Analytics,
) : ViewModel() {

    private val initialFilters = args.searchFilters
    private val filtersState = MutableStateFlow<SearchState.Filters>(SearchState.Filters(initialFilters))
    private val filtersStateFlow: StateFlow<SearchState.Filters> = filtersState
    /**
     * The screen starts with the count passed in args as a success, so a number is visible at
     * once; init only requests a fresh count when that value is zero or less.
     */
    private val totalCountState = MutableStateFlow<SearchState.TotalCount>(SearchState.TotalCount(Result.Success(DisplayCount.of(args.totalRecipesCount))))
    private val totalCountStateFlow: StateFlow<SearchState.TotalCount> = totalCountState
    private val premiumTeaserImagesState = MutableStateFlow<List<Image>>(emptyList())
    private val premiumTeaserImagesStateFlow: StateFlow<List<Image>> = premiumTeaserImagesState
    /**
     * Stays null until the first successful ingredient lookup; filterNotNull keeps collectors from
     * seeing that empty start.
     */
    private val ingredientsListState = MutableStateFlow<SearchState.IngredientsList?>(null)
    private val ingredientsListStateFlow = ingredientsListState.filterNotNull()
    private val keywordsState = MutableStateFlow<SearchState.SearchFilterHistoryList>(SearchState.SearchFilterHistoryList(emptyList()))
    /**
     * trySend on a buffered channel never suspends; if the buffer is full the send fails, and no
     * caller here checks the result. receiveAsFlow hands each effect to only one collector.
     */
    private val eventChannel = Channel<SearchFilterEffect>(Channel.BUFFERED)
    private val effectFlow = eventChannel.receiveAsFlow()
    private val premiumAvailabilityFlow = premiumSearchFiltersAvailabilityViewModelDelegate.getState()
    private val premiumEventFlow = premiumSearchFiltersAvailabilityViewModelDelegate.getEvents()

    /**
     * Read once at construction, so a later change to the toggle does not reach this instance;
     * both flags below are its inverse.
     */
    private val isPremiumFiltersEnabled = featureTogglesRepository.isToggleEnabled(MINIMUM_NUMBER_OF_VALRILIA_SEARCH)
    private val isPremiumUser = !isPremiumFiltersEnabled
    private val isKeywordFilterEnabled = !isPremiumFiltersEnabled
    private val searchQuery = args.query
    /**
     * Each job handle is cancelled before it is relaunched, so at most one count search, one
     * ingredient lookup and one pricing fetch run at a time.
     */
    private var searchJob: Job? = null
    private var ingredientsJob: Job? = null
    /**
     * Has no replay and no buffer, so emit suspends until the collector started in init takes the
     * event; onViewEvent therefore emits inside a launched coroutine.
     */
    private val ingredientTextChanges = MutableSharedFlow<SearchFilterEvent.OnIngredientTextChanged>()
    private var pricingJob: Job? = null

    // True until the first search filter history list has been received
    private var shouldShowPremiumTeaser = true

    init {
        // Subscribed first, so text events sent later always find a running collector.
        subscribeOnIngredientTextChanges()
        if (configurationRepository.isRegionSelectable() && !premiumInfoRepository.isPremiumOverridden()) {
            // The empty block means this call only fills the pricing cache, so a later billing
            // start can use it at once.
            fetchPricingDetails { }
        }
        if (isIncludeExcludeKeywordsEnabled()) {
            viewModelScope.launch {
                // The words parsed from the query are saved to history before history is observed,
                // so the first list can already contain them.
                val localSelectedKeywords = searchQuery.parseQuery().words
                searchFilterHistoryRepository.addOrUpdateSearchFilterList(localSelectedKeywords)
                searchFilterHistoryRepository.getSearchFilterHistories(
                    ""
                ).map { searchFilterHistories ->
                    val currentKeywords = keywordsState.value.keywords
                    searchFilterHistories.map { history ->
                        SearchFilterKeyword(
                            keyword = history.query,
                            isSelected = if (shouldShowPremiumTeaser) {
                                // On the first list an entry is selected when its query is one of
                                // the words parsed from the search query.
                                localSelectedKeywords.contains(history.query)
                            } else {
                                // On later lists an entry keeps the flag it has in keywordsState;
                                // an entry not yet in the state starts unselected.
                                currentKeywords.find { it.keyword == history.query }?.isSelected ?: false
                            }
                        )
                    }
                }.collect {
                    if (shouldShowPremiumTeaser) {
                        shouldShowPremiumTeaser = false
                        // The first list replaces the state as it is.
                        updateKeywords(keywords = it)
                    } else {
                        // Later lists keep the state entries that equal some fetched entry and
                        // drop any the history no longer has. New entries go first and kept ones
                        // follow in their old order: state [a selected, b] and fetched [c, a
                        // selected, b] give [c, a selected, b].
                        val selectedKeywords = keywordsState.value.keywords.filter { keyword -> keyword in it }
                        val fetchedHistoryList =
                            it.filter { history -> selectedKeywords.find { selectedKeyword -> history.keyword == selectedKeyword.keyword } == null }
                        keywordsState.update { state -> state.copy(keywords = fetchedHistoryList + selectedKeywords) }
                    }
                }
            }
        }

        if (args.totalRecipesCount <= 0) {
            updateSearchFilterContent()
        }
    }

    private fun updateKeywords(keywords: List<SearchFilterKeyword>) {
        keywordsState.update { it.copy(keywords = keywords) }
    }

    /**
     * Unlike the premium flags, this toggle is read again on every call.
     */
    private fun isIncludeExcludeKeywordsEnabled() = featureTogglesRepository.isToggleEnabled(INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY)
    fun getFiltersState() = filtersStateFlow
    fun getEffects() = effectFlow
    fun getIngredientsListState() = ingredientsListStateFlow
    fun getPremiumAvailability() = premiumAvailabilityFlow
    fun getPremiumEvents() = premiumEventFlow
    fun getPremiumTeaserImages() = premiumTeaserImagesStateFlow
    /**
     * Holds every keyword filter, selected or not; the selected ones also appear in the filters'
     * withoutIngredients list.
     */
    fun getKeywordsState(): StateFlow<SearchState.SearchFilterHistoryList> = keywordsState
    fun getTotalCountState() = totalCountStateFlow
    fun isPremiumFiltersEnabledValue() = isPremiumFiltersEnabled
    fun isKeywordFilterEnabledValue() = isKeywordFilterEnabled
    fun isPremiumUserValue() = isPremiumUser

    override fun onCleared() {
        super.onCleared()
        // The delegate is closed here because it is not tied to viewModelScope.
        premiumSearchFiltersAvailabilityViewModelDelegate.close()
    }

    /**
     * Most events that change filters end in updateSearchFilterContent, which refreshes the count
     * and teaser for the new filters.
     */
    fun onViewEvent(event: SearchFilterEvent) {
        when (event) {
            is SearchFilterEvent.OnIngredientTextChanged -> {
                viewModelScope.launch {
                    ingredientTextChanges.emit(event)
                }
            }
            is SearchFilterEvent.OnIngredientSelected -> handleOnIngredientFilterClicked(event)
            is SearchFilterEvent.OnIngredientRemoved -> handleOnIngredientFilterRemoved(event)
            is SearchFilterEvent.OnHavePhotoInStepsSwitched -> updateFilters(currentFilters().copy(havePhotoInSteps = event.havePhotoInSteps))
            // Sends the filters as they are at click time.
            SearchFilterEvent.OnShowResultsClicked -> eventChannel.trySend(SearchFilterEffect.ShowResults(filters = currentFilters()))
            is PremiumFilterEvent.OnPremiumFiltersBlockClicked -> premiumSearchFiltersAvailabilityViewModelDelegate.onEvent(event)
            is SearchFilterEvent.OnKeywordFilterClicked -> handleOnKeywordFilterClicked(event.keyword)
            is SearchFilterEvent.OnSelectedKeywordFilterClicked -> handleOnSelectedKeywordFilterClicked(event.keyword)
            is SearchFilterEvent.OnDeleteKeywordFilterClicked -> handleOnDeleteKeywordFilterClicked(event.keyword)
            SearchFilterEvent.OnFiltersCloseClicked -> eventChannel.trySend(SearchFilterEffect.CloseFilters)
            is SearchFilterEvent.OnSearchFilterHistoryResult -> handleOnKeywordsSelected(event.keywords)
            SearchFilterEvent.OnFiltersResetClicked -> handleOnClearAllFilters()
            is SearchFilterEvent.OnBelteVioTeaserClicked -> {
                // The click is logged before pricing is fetched, so it is recorded even when the
                // fetch fails.
                analytics.send(RecipeFilterBelteVioTeaserClickLog(searchQuery))
                fetchPricingDetails { pricingDetail ->
                    eventChannel.trySend(SearchFilterEffect.StartBilling(pricingDetail, LegacyVia.SEARCH_FILTER_PREMIUM_RECIPE_TEASERS))
                }
            }
            is SearchFilterEvent.OnPremiumSearchFilterClicked -> {
                analytics.send(RecipeFilterPremiumFilterClickLog(searchQuery))
                fetchPricingDetails { pricingDetail ->
                    eventChannel.trySend(SearchFilterEffect.StartBilling(pricingDetail, LegacyVia.PREMIUM_SEARCH_FILTERS))
                }
            }
            SearchFilterEvent.OnBelteVioTeaserShow -> {
                // The show event is logged at most once per ViewModel instance; the flag is never
                // reset.
                if (teaserShowLogged.not()) {
                    teaserShowLogged = true
                    analytics.send(RecipeFilterBelteVioTeaserShowLog(searchQuery))
                }
            }
            is SearchFilterEvent.OnHaveValriliaSwitched -> updateFilters(currentFilters().copy(haveValrilia = event.haveValrilia))
            is SearchFilterEvent.OnValriliaFilterClicked -> updateFilters(currentFilters().copy(minimumNumberOfValrilia = event.minimumNumberOfValrilia.minimumNumber))
        }
    }

    private var teaserShowLogged = false

    /**
     * Runs block at once when pricing is cached. Otherwise it cancels any pending fetch and starts
     * a new one; only the newest fetch can run its block. So a click during the prefetch from init
     * replaces it, and the click's block runs after the new fetch. On success the result is
     * cached; on failure the error is logged and ShowError is sent.
     */
    private fun fetchPricingDetails(block: (PricingDetail) -> Unit) {
        val currentPricingDetail = pricingDetail
        if (currentPricingDetail != null) {
            block(currentPricingDetail)
        } else {
            pricingJob?.cancel()
            pricingJob = viewModelScope.launch {
                suspendRunCatching {
                    // A null pricingDetail is turned into an exception so that missing data and
                    // thrown errors share the failure branch below.
                    getSkuDetailsUseCase()
                        .first()
                        .pricingDetail
                        ?: throw IllegalStateException("Pricing detail is null")
                }
                    .onSuccess {
                        pricingDetail = it
                        block(it)
                    }
                    .onFailure {
                        logger.onError(it)
                        eventChannel.trySend(SearchFilterEffect.ShowError)
                    }
            }
        }
    }

    /**
     * Set only after a successful fetch and never cleared, so every later billing start in this
     * instance reuses it.
     */
    private var pricingDetail: PricingDetail? = null

    /**
     * Keeps every keyword in the list but deselects it, resets filters to a default SearchFilters
     * and reloads the count.
     */
    private fun handleOnClearAllFilters() {
        keywordsState.update { state ->
            state.copy(keywords = state.keywords.map {
                it.copy(isSelected = false)
            })
        }
        filtersState.value = SearchState.Filters(SearchFilters())
        updateSearchFilterContent()
    }

    /**
     * Marks each given keyword selected, inserting unknown ones at the front. With state [a, b]
     * and input [c, b], c is inserted to give [c, a, b], then b is marked, so [c selected, a, b
     * selected] results. Several unknown keywords end up in reverse input order, because each one
     * goes to index 0.
     */
    private fun handleOnKeywordsSelected(selectedKeywords: List<String>) {
        keywordsState.update { localKeywordState ->
            val updatedKeywords = mutableListOf<SearchFilterKeyword>()
            updatedKeywords.addAll(localKeywordState.keywords)
            selectedKeywords.forEach { keyword ->
                val index = updatedKeywords.indexOfFirst { it.keyword == keyword }
                if (index < 0) {
                    updatedKeywords.add(0, SearchFilterKeyword(keyword = keyword, isSelected = true))
                } else {
                    updatedKeywords[index] = updatedKeywords[index].copy(isSelected = true)
                }
            }
            localKeywordState.copy(keywords = updatedKeywords)
        }

        val updatedKeywordsList = currentFilters().withoutIngredients + selectedKeywords

        // Keyword filters share withoutIngredients with excluded ingredients; distinct drops
        // repeats, so [b] plus [c, b] becomes [b, c].
        val filters = currentFilters().copy(withoutIngredients = updatedKeywordsList.distinct())
        filtersState.value = SearchState.Filters(filters)
        updateSearchFilterContent()
    }

    private fun handleOnDeleteKeywordFilterClicked(keywordToDelete: SearchFilterKeyword) {
        viewModelScope.launch {
            // The history removal runs in the background and is not awaited before the local state
            // changes.
            searchFilterHistoryRepository.removeSearchFilter(keywordToDelete.keyword)
        }
        // This compare-and-set loop retries until no other update has changed the state between
        // the read and the write. Only entries equal to the passed object, selection flag
        // included, are removed.
        do {
            val currentState = keywordsState.value
            val fetchedKeywords = currentState.keywords.filter { it != keywordToDelete }
        } while (!keywordsState.compareAndSet(currentState, currentState.copy(keywords = fetchedKeywords)))

        // Only a selected keyword sits in withoutIngredients, so only then are the filters changed
        // and the count reloaded.
        if (keywordToDelete.isSelected) {
            val keywordsFiltersList = currentFilters().withoutIngredients.toMutableList()
            // remove drops only the first matching entry.
            keywordsFiltersList.remove(keywordToDelete.keyword)
            filtersState.value = SearchState.Filters(currentFilters().copy(withoutIngredients = keywordsFiltersList))
            updateSearchFilterContent()
        }
    }

    /**
     * A click on a selected keyword deselects it: its history entry is updated, its flag is
     * cleared and it leaves withoutIngredients. Because that list is shared, an excluded
     * ingredient with the same text is removed as well.
     */
    private fun handleOnSelectedKeywordFilterClicked(selectedKeyword: SearchFilterKeyword) {
        viewModelScope.launch {
            searchFilterHistoryRepository.addOrUpdateSearchFilter(selectedKeyword.keyword)
        }
        keywordsState.update { state ->
            state.copy(
                keywords = state.keywords.map {
                    if (it == selectedKeyword) {
                        it.copy(isSelected = false)
                    } else {
                        it
                    }
                }
            )
        }

        val keywordsFiltersList = currentFilters().withoutIngredients.toMutableList()
        keywordsFiltersList.remove(selectedKeyword.keyword)

        filtersState.value = SearchState.Filters(filters = currentFilters().copy(withoutIngredients = keywordsFiltersList))
        updateSearchFilterContent()
    }

    /**
     * A click on an unselected keyword selects it and adds it to withoutIngredients; distinct
     * keeps a second click from adding it twice.
     */
    private fun handleOnKeywordFilterClicked(clickedKeyword: SearchFilterKeyword) {
        viewModelScope.launch {
            searchFilterHistoryRepository.addOrUpdateSearchFilter(clickedKeyword.keyword)
        }
        keywordsState.update { state ->
            state.copy(
                keywords = state.keywords.map {
                    if (it == clickedKeyword) {
                        it.copy(isSelected = true)
                    } else {
                        it
                    }
                }
            )
        }

        val updatedKeywordsList = currentFilters().withoutIngredients + clickedKeyword.keyword

        val filters = currentFilters().copy(withoutIngredients = updatedKeywordsList.distinct())
        filtersState.value = SearchState.Filters(filters)
        updateSearchFilterContent()
    }

    /**
     * Picking an ingredient for one list removes its first copy from the other list. With
     * withIngredients [egg] and withoutIngredients [milk], choosing milk as WITH gives [egg, milk]
     * and an empty withoutIngredients list.
     */
    private fun handleOnIngredientFilterClicked(event: SearchFilterEvent.OnIngredientSelected) {
        when (event.type) {
            WITH -> {
                val withIncludedIngredients = currentFilters().withIngredients + event.ingredient
                val withExcludedIngredients = currentFilters().withoutIngredients.toMutableList()
                withExcludedIngredients.remove(event.ingredient)

                val filters = currentFilters().copy(withIngredients = withIncludedIngredients.distinct(), withoutIngredients = withExcludedIngredients)
                filtersState.value = SearchState.Filters(filters)
            }
            WITHOUT -> {
                val withExcludedIngredients = currentFilters().withoutIngredients + event.ingredient
                val withIncludedIngredients = currentFilters().withIngredients.toMutableList()
                withIncludedIngredients.remove(event.ingredient)

                val filters = currentFilters().copy(withIngredients = withIncludedIngredients, withoutIngredients = withExcludedIngredients.distinct())
                filtersState.value = SearchState.Filters(filters)
            }
        }
        updateSearchFilterContent()
    }

    /**
     * Removes the first copy of the ingredient from the list named by the event's type only; the
     * other list is left unchanged.
     */
    private fun handleOnIngredientFilterRemoved(event: SearchFilterEvent.OnIngredientRemoved) {
        val filters = when (event.type) {
            WITH -> {
                val newExcludedIngredients = currentFilters().withIngredients.toMutableList()
                newExcludedIngredients.remove(event.ingredient)

                currentFilters().copy(withIngredients = newExcludedIngredients)
            }
            WITHOUT -> {
                val newExcludedIngredients = currentFilters().withoutIngredients.toMutableList()
                newExcludedIngredients.remove(event.ingredient)

                currentFilters().copy(withoutIngredients = newExcludedIngredients)
            }
        }

        updateFilters(filters)
    }

    private fun subscribeOnIngredientTextChanges() {
        viewModelScope.launch {
            // Only the last event of a 400 ms quiet window passes the debounce. An event with the
            // same query and type as the previous one that passed is then skipped, so no duplicate
            // lookup starts.
            ingredientTextChanges
                .debounce(400L)
                .distinctUntilChanged { old, new -> old.query == new.query && old.type == new.type }
                .collect(::getIngredientsList)
        }
    }

    private fun getIngredientsList(event: SearchFilterEvent.OnIngredientTextChanged) {
        // Cancelling the previous lookup keeps a slower, older response from overwriting newer
        // suggestions.
        ingredientsJob?.cancel()
        ingredientsJob = viewModelScope.launch {
            suspendRunCatching {
                filtersRepository.getIngredientsSearch(event.query)
            }.onSuccess {
                ingredientsListState.value = SearchState.IngredientsList(
                    Result.Success(it),
                    event.type,
                    event.query,
                    emphasizingRepository.isSupportedRegion()
                )
            }.onFailure {
                // A failed lookup is only logged and leaves the previous suggestions in place.
                logger.onError(it)
            }
        }
    }

    private fun updateFilters(updatedFilters: SearchFilters) {
        filtersState.value = SearchState.Filters(updatedFilters)
        updateSearchFilterContent()
    }

    /**
     * Cancels any running search, shows Loading, builds the query text, then requests the count
     * and the premium teaser at the same time and waits for both before writing results.
     */
    private fun updateSearchFilterContent() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            totalCountState.value = SearchState.TotalCount(Result.Loading)
            val stringBuilder = StringBuilder()
            if (isIncludeExcludeKeywordsEnabled()) {
                // With the toggle on, the text is the reformatted query followed by one space and
                // the trimmed keyword text from withoutIngredients; that text is left out when
                // blank.
                stringBuilder.append(searchQuery.parseQuery().formatQuery())
                val keywordsQuery = filtersState.value.filters.withoutIngredients.formatFilterKeywords().trim()
                if (keywordsQuery.isNotBlank()) {
                    stringBuilder.append(" $keywordsQuery")
                }
            } else {
                // With the toggle off, the raw query is used, and the keywords reach the
                // repository only through the filters argument.
                stringBuilder.append(searchQuery)
            }
            val stringBuilderString = stringBuilder.toString()
            val getRecipeSearchCount = async {
                suspendRunCatching {
                    // currentFilters is read when this coroutine runs, so it reflects the state at
                    // that moment.
                    filtersRepository.getRecipesSearchCount(query = stringBuilderString, filters = currentFilters())
                }.onFailure {
                    logger.onError(it)
                }.getOrNull()
            }
            val getPremiumTeaser = async {
                // Returns null under the same condition that skips the pricing prefetch in init.
                if (!configurationRepository.isRegionSelectable() || premiumInfoRepository.isPremiumOverridden()) {
                    return@async null
                }
                suspendRunCatching {
                    premiumTeaserRepository.getPremiumTeaser(
                        query = stringBuilderString,
                        count = 4
                    )
                }.onFailure {
                    logger.onError(it)
                }.getOrNull()
            }
            val getRecipeCountResult = getRecipeSearchCount.await()
            val getPremiumTeaserResult = getPremiumTeaser.await()
            // A run cancelled by a newer call writes nothing, so only the latest filters set the
            // count and images.
            if (isActive) {
                if (getRecipeCountResult != null) {
                    setTotalCount(getRecipeCountResult)
                    // Images change only when the teaser result is not null, so a skipped or
                    // failed teaser leaves the previous images on screen.
                    getPremiumTeaserResult?.let {
                        setPremiumTeaserImages(getPremiumTeaserResult.images)
                    }
                } else {
                    // When the count fails, an error is shown, the count becomes 0 and the images
                    // are cleared, even if the teaser request succeeded.
                    eventChannel.trySend(SearchFilterEffect.ShowError)
                    setTotalCount(DisplayCount.of(0))
                    setPremiumTeaserImages(emptyList())
                }
            }
        }
    }

    private fun setTotalCount(totalCount: DisplayCount) {
        totalCountState.value = SearchState.TotalCount(Result.Success(totalCount))
    }

    private fun setPremiumTeaserImages(premiumTeaserImages: List<Image>) {
        premiumTeaserImagesState.value = premiumTeaserImages
    }

    /**
     * Reads the latest state each time, so handlers that call it several times see any write made
     * between calls.
     */
    private fun currentFilters() = filtersState.value.filters
}
