/*
 * Backs the search suggestions screen. Typed text goes into queryChannel, is debounced, and is
 * turned into suggestion lists in uiStateFlow. UI events arrive through onEvent and become
 * navigation effects on actionsFlow or history-deletion prompts on eventFlow. A separate coroutine
 * fills hintTextFlow with either a fixed hint or an endless rotation of placeholder texts.
 * queryChannel is shared state: suggestion loading, filter application and the filter screen all
 * read its current value. actionsFlow holds its last effect until OnNavigateCompleted resets it to
 * Ignored.
 */
package search2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.RefreshSearchHome
import app.analytics.search.SearchSuggestionAnalytics
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.search6.RegionSupportChecker
import app.search6.SearchHistoryRepository
import app.search6.SearchSuggestionsRepository
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.SuggestionType
import com.torvera.android.entity.Text
import com.torvera.android.entity.search.SearchQueryParams
import com.torvera.android.entity.stringToText
import com.torvera.mobile.kmp.type.FindMethod
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import query.formatFilterKeywords
import query.formatQuery
import query.parseQuery
import resources.R
import search.SearchHistoryAction
import search.SearchSuggestionsEvent
import search.SearchSuggestionsViewState
import suggestionevents.SearchSuggestionsEffect
import search.userhistory.SearchHistoryUserHistoryRepository
import settings.events.EventListener

/**
 * Receives all screen input through onEvent. Every coroutine runs in viewModelScope, so all work
 * stops when the view model is cleared.
 */
class SearchSuggestionsViewModel(
    savedStateHandle: SavedStateHandle,
    private val searchSuggestionsRepository: SearchSuggestionsRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val queryHighlightRepository: RegionSupportChecker,
    private val logger: MessageErrorListener,
    private val searchTabSuggestionsAnalytics: SearchSuggestionAnalytics,
    private val eventPipelines: EventPipelines,
    private val featureTogglesRepository: FeatureToggleStore,
    private val searchHistoryUserHistoryRepository: SearchHistoryUserHistoryRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(),
    EventListener {

    /**
     * Read once from the saved state. Its filters and via are reused for every SearchQueryParams
     * built here, except in OnApplyFilters, which carries the event's own filters instead.
     */
    private val viewArgs = SearchSuggestionsComposeFragmentArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Only this initial value is trimmed. Later values from onQueryTextChanged are stored as
     * typed, and the loaders trim them before comparing or fetching.
     */
    private val queryChannel = MutableStateFlow(viewArgs.queryParams.query.trim())
    val queryFlow: StateFlow<String> = queryChannel

    /**
     * Stays empty until setUpSearchHintText or the rotating loop emits its first hint.
     */
    private val hintTextChannel = MutableStateFlow(Text.empty)
    val hintTextFlow: StateFlow<Text> = hintTextChannel

    /**
     * A MutableSharedFlow with no replay and no buffer. An emit with no collector is dropped, and
     * with collectors it suspends until each one has received the value.
     */
    private val eventChannel = MutableSharedFlow<SearchHistoryAction>()
    val eventFlow: Flow<SearchHistoryAction> = eventChannel

    /**
     * A StateFlow ignores a value equal to its current one. OnNavigateCompleted resets it to
     * Ignored, so a later navigation equal to the previous one is still delivered.
     */
    private val actionsChannel: MutableStateFlow<SearchSuggestionsEffect> =
        MutableStateFlow(SearchSuggestionsEffect.Ignored)
    val actionsFlow: StateFlow<SearchSuggestionsEffect> = actionsChannel

    /**
     * The initial view state shows the trimmed launch query and no suggestions until the first
     * load finishes.
     */
    private val uiStateChannel = MutableStateFlow(
        SearchSuggestionsViewState(
            query = viewArgs.queryParams.query.trim(),
            suggestions = emptyList(),
            isBadgeVisible = if (isIncludeExcludeEnabled()) {
                // With include/exclude on, included ingredients are written into the query text
                // (see OnApplyFilters). Only the minimum-valrilia filter then counts toward the
                // badge.
                viewArgs.queryParams.filters.minimumNumberOfValrilia > 0
            } else {
                // Without include/exclude, any active filter turns the badge on. With it on, a
                // launch with only included ingredients and a minimum of 0 shows no badge.
                viewArgs.queryParams.filters.hasActiveFilters()
            },
            isFiltersEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.SEARCH_FILTERS)
        )
    )
    val uiStateFlow: StateFlow<SearchSuggestionsViewState> = uiStateChannel

    /**
     * Both the collector and the hint setup are started from the constructor, so they live as long
     * as the view model.
     */
    init {
        // debounce(400) means typing "p", "pa", "pas" within 400 ms loads only "pas".
        // distinctUntilChangedBy then drops a debounced value equal to the one before. For
        // example, "pasta" → "pastas" → "pasta" inside the window is not reloaded.
        viewModelScope.launch(ioDispatcher) {
            queryFlow
                .debounce(400)
                .distinctUntilChangedBy { it }
                .collect {
                    getSuggestionsForQuery(it)
                }
        }

        // queryChannel already holds this trimmed value, so the emit leaves the StateFlow
        // unchanged. The collector above still receives the initial value on its own.
        onEvent(SearchSuggestionsEvent.OnQueryTextChanged(viewArgs.queryParams.query.trim()))

        // The toggle is read only here, so changing it later has no effect on this instance.
        if (featureTogglesRepository.isToggleEnabled(FeatureToggle.ROTATE_APP_SEARCH_BOX_PLACEHOLDER)) {
            setUpRotateSearchHintText()
        } else {
            setUpSearchHintText()
        }
    }

    /**
     * Evaluated on every call rather than cached, so the badge logic and OnApplyFilters each read
     * the store when they run.
     */
    private fun isIncludeExcludeEnabled() =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.INCLUDE_EXCLUDE_KEYWORDS_IN_QUERY)

    /**
     * Runs in its own coroutine. The navigation effect is emitted before the analytics call.
     * Position is zero-based in the event and is sent one-based, so 0 becomes 1.
     */
    private fun handleOnSuggestionClicked(event: SearchSuggestionsEvent.OnSuggestionClicked) {
        viewModelScope.launch(ioDispatcher) {
            actionsChannel.emit(
                SearchSuggestionsEffect.SearchResults(
                    queryParams = SearchQueryParams(
                        query = event.suggestion.query,
                        legacyFindMethod = event.legacyFindMethod,
                        findMethod = event.findMethod,
                        filters = viewArgs.queryParams.filters,
                        via = viewArgs.queryParams.via
                    )
                )
            )

            searchTabSuggestionsAnalytics.logQuerySuggestionClick(
                query = event.suggestion.query,
                position = event.position + 1,
                searchBarInput = event.searchBarInput,
                type = event.suggestion.type
            )
        }
    }

    /**
     * Runs until the scope is cancelled. An empty list or a failed fetch falls back to the fixed
     * resource hint. A failure is also passed to the logger.
     */
    private fun setUpRotateSearchHintText() {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                searchSuggestionsRepository.getSearchBarPlaceholderSuggestions()
            }.onSuccess { searchBarPlaceholderSuggestions ->
                if (searchBarPlaceholderSuggestions.isEmpty()) {
                    // Needed because cycleSuggestions requires at least one element: with zero
                    // elements its modulo and index both fail.
                    setUpSearchHintText()
                    return@launch
                }
                // With ["a", "b", "c"] the hint shows a, b, c, a, … and each one stays for 3000
                // ms.
                for (text in cycleSuggestions(searchBarPlaceholderSuggestions)) {
                    hintTextChannel.emit(text.stringToText())
                    delay(timeMillis = 3000L)
                }
            }.onFailure { error ->
                logger.onError(error)
                setUpSearchHintText()
            }
        }
    }

    /**
     * Emits a single value once, on a new coroutine.
     */
    private fun setUpSearchHintText() {
        viewModelScope.launch(ioDispatcher) {
            hintTextChannel.emit(Text.resource(R.string.search_suggestions_hint_text))
        }
    }

    // Endless sequence that walks through the suggestions and starts over at the end.
    private fun <T : Any> cycleSuggestions(suggestions: List<T>) =
        generateSequence(0) {
            (it + 1) % suggestions.size
        }.map {
            // The index sequence is 0, 1, …, size-1, then back to 0. For size 3 it is 0, 1, 2, 0,
            // 1, … with no end.
            suggestions[it]
        }

    /**
     * Fetches suggestions for the trimmed query along with the region-support flag, then publishes
     * them only if the query is still current. A slow reply for "pa" that arrives after the user
     * typed "pas" is discarded.
     */
    private fun getLocalSearchHistory(query: String) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                searchSuggestionsRepository.getSuggestions(query.trim(), queryHighlightRepository.isSupportedRegion())
            }.onSuccess { searchSuggestions ->
                if (query.trim() != queryFlow.value.trim()) return@launch
                uiStateChannel.update {
                    it.copy(
                        query = query.trim(),
                        suggestions = searchSuggestions
                    )
                }

                // Logged with the query as received, which may still contain surrounding spaces.
                searchTabSuggestionsAnalytics.logSuggestionsShown(query, searchSuggestions)
            }.onFailure {
                logger.onError(it)
                // A failure clears the list only while the query is unchanged, so it never wipes
                // suggestions shown for a newer query.
                if (query.trim() != queryFlow.value.trim()) return@launch
                uiStateChannel.update {
                    it.copy(
                        query = query.trim(),
                        suggestions = emptyList()
                    )
                }
            }
        }
    }

    /**
     * Starts one suggestion load at once. After a successful history fetch it starts a second load
     * for the same query, and the history result itself is not used here. A failed history fetch
     * is only logged.
     */
    private fun getSuggestionsForQuery(query: String) {
        getLocalSearchHistory(query)

        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching { searchHistoryRepository.getSearchHistory() }
                .onSuccess {
                    getLocalSearchHistory(query)
                }
                .onFailure {
                    logger.onError(it)
                }
        }
    }

    /**
     * Deletes the stored query. Only on success does it log, broadcast the refresh and reload.
     * Failures are only logged, and the list stays as it was.
     */
    private fun handleOnQueryDeleteConfirmed(
        searchBarInput: String,
        queryToDelete: String,
        position: Int
    ) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                searchSuggestionsRepository.deleteStoredQuery(queryToDelete)
            }.onSuccess {
                searchTabSuggestionsAnalytics.logHistoricalSuggestionDelete(
                    queryToDelete = queryToDelete,
                    position = position + 1
                )

                // Other listeners of recipeEvents are told to reload the search home after the
                // deletion.
                eventPipelines.recipeEvents.emit(RefreshSearchHome())

                // The reload uses searchBarInput, so its result is published only if that still
                // equals the current queryFlow value.
                getSuggestionsForQuery(searchBarInput)
            }.onFailure {
                logger.onError(it)
            }
        }
    }

    /**
     * StateFlow compares raw strings. "pasta " and "pasta" are therefore distinct and both pass
     * through, even though both load the trimmed "pasta".
     */
    private fun onQueryTextChanged(query: String) {
        viewModelScope.launch(ioDispatcher) {
            queryChannel.emit(query)
        }
    }

    /**
     * Each event is handled in its own coroutine on ioDispatcher. With a multi-threaded dispatcher
     * such as the default Dispatchers.IO, two events sent in a row may run concurrently, with no
     * guaranteed order.
     */
    override fun onEvent(event: SearchSuggestionsEvent) {
        viewModelScope.launch(ioDispatcher) {
            // OnPastQueryDeleteRequested only forwards the request to eventFlow collectors.
            // Nothing is deleted until an OnPastQueryDeleteConfirmed event arrives.
            when (event) {
                is SearchSuggestionsEvent.OnPastQueryDeleteRequested ->
                    eventChannel.emit(
                        SearchHistoryAction.DeleteQueryFromHistory(
                            searchBarInput = event.searchBarInput,
                            queryToDelete = event.queryToDelete,
                            position = event.position
                        )
                    )

                is SearchSuggestionsEvent.OnPastQueryDeleteConfirmed ->
                    handleOnQueryDeleteConfirmed(
                        searchBarInput = event.searchBarInput,
                        queryToDelete = event.queryToDelete,
                        position = event.position
                    )

                is SearchSuggestionsEvent.OnSuggestionClicked -> {
                    // Starts a further coroutine, so this branch returns before the effect is
                    // emitted.
                    handleOnSuggestionClicked(event)
                }

                is SearchSuggestionsEvent.OnUsersSearchClicked -> {
                    // Uses the query carried by the event, not queryFlow.
                    actionsChannel.emit(
                        SearchSuggestionsEffect.SearchUsers(
                            query = event.query,
                        )
                    )
                }

                is SearchSuggestionsEvent.OnIngredientClicked -> {
                    actionsChannel.emit(
                        SearchSuggestionsEffect.IngredientDetails(event.id)
                    )

                    // Logged as a seasonal-ingredient click in every case, with a one-based
                    // position.
                    searchTabSuggestionsAnalytics.logSuggestionClick(
                        keyword = event.ingredientName,
                        position = event.position + 1,
                        searchBarInput = event.searchBarInput,
                        suggestionType = SuggestionType.SEASONAL_INGREDIENT
                    )
                }

                is SearchSuggestionsEvent.OnQueryTextChanged ->
                    onQueryTextChanged(event.query)

                is SearchSuggestionsEvent.OnSearchQuerySubmitted -> {
                    // Submits the event's text as given, with the launch filters and the KEYBOARD
                    // find methods.
                    actionsChannel.emit(
                        SearchSuggestionsEffect.SearchResults(
                            queryParams = SearchQueryParams(
                                query = event.query,
                                legacyFindMethod = LegacyFindMethod.KEYBOARD,
                                findMethod = FindMethod.KEYBOARD,
                                filters = viewArgs.queryParams.filters,
                                via = viewArgs.queryParams.via
                            )
                        )
                    )
                }

                is SearchSuggestionsEvent.OnApplyFilters -> {
                    // Read at the moment the event runs. It may include text that is still inside
                    // the 400 ms debounce and has no suggestions loaded yet.
                    val currentQuery = queryFlow.value
                    // With include/exclude on, the current query is parsed and reformatted, and
                    // any included ingredients are appended to the text. With an empty
                    // withIngredients list, the result is just the reformatted query. Without the
                    // toggle, the text passes through untouched and only the filters object
                    // carries the choices.
                    val queryParams = if (isIncludeExcludeEnabled()) {
                        val parsedQuery = currentQuery.parseQuery()
                        val query = StringBuilder()
                        query.append(parsedQuery.formatQuery())
                        if (event.searchFilters.withIngredients.isNotEmpty()) {
                            query.append(event.searchFilters.withIngredients.formatFilterKeywords())
                        }

                        SearchQueryParams(
                            query = query.toString(),
                            legacyFindMethod = LegacyFindMethod.FILTERED_QUERY,
                            findMethod = FindMethod.FILTERED_QUERY,
                            filters = event.searchFilters,
                            via = viewArgs.queryParams.via
                        )
                    } else {
                        SearchQueryParams(
                            query = currentQuery,
                            legacyFindMethod = LegacyFindMethod.FILTERED_QUERY,
                            findMethod = FindMethod.FILTERED_QUERY,
                            filters = event.searchFilters,
                            via = viewArgs.queryParams.via
                        )
                    }

                    actionsChannel.emit(
                        SearchSuggestionsEffect.SearchResults(queryParams = queryParams)
                    )
                }

                is SearchSuggestionsEvent.OnSuggestedAuthorClicked -> {
                    // The user is stored before the profile effect is emitted and before analytics
                    // are logged.
                    searchHistoryUserHistoryRepository.store(event.user)

                    actionsChannel.emit(SearchSuggestionsEffect.UserProfile(event.user.userId))

                    searchTabSuggestionsAnalytics.logUserSuggestionClick(
                        userId = event.user.userId,
                        username = event.user.name,
                        position = event.position + 1,
                        searchBarInput = event.searchBarInput,
                    )

                    // A history item gets an extra log entry on top of the general user-suggestion
                    // click.
                    if (event.isHistoryItem) {
                        searchTabSuggestionsAnalytics.logUserHistoryItemClick(
                            userId = event.user.userId,
                            position = event.position + 1,
                        )
                    }
                }

                is SearchSuggestionsEvent.OnSeeMoreButtonClicked -> {
                    // Uses the query of the last suggestions shown. This is trimmed and can lag
                    // behind queryFlow while a load is pending.
                    searchTabSuggestionsAnalytics.logShowMoreClick(
                        searchBarInput = uiStateFlow.value.query
                    )
                }

                is SearchSuggestionsEvent.OnSearchFilterActionClicked -> {
                    // Opens the filter screen with the launch filters, not with filters applied
                    // earlier on this screen.
                    val currentQuery = queryFlow.value
                    actionsChannel.emit(
                        SearchSuggestionsEffect.SearchFilters(
                            queryParams = SearchQueryParams(
                                query = currentQuery,
                                legacyFindMethod = LegacyFindMethod.FILTERED_QUERY,
                                findMethod = FindMethod.FILTERED_QUERY,
                                filters = viewArgs.queryParams.filters,
                                via = viewArgs.queryParams.via
                            )
                        )
                    )
                }

                is SearchSuggestionsEvent.OnNavigateCompleted -> {
                    // Clears the held effect so the next navigation, even one identical to the
                    // last, is emitted as a new value.
                    actionsChannel.emit(SearchSuggestionsEffect.Ignored)
                }
            }
        }
    }
}
