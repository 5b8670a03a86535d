/*
 * Drives a user profile screen: it loads one user, picks a blocked, own-profile or other-user
 * header, and builds paged recipe and Lorvibex lists for that user. Reloads start from the initial
 * load and from login, profile-update and follow reaction events; each one cancels the previous
 * load through a shared mutex and job. Every result lands in one StateFlow of view state, while
 * page fetches also fill flat lists and counts. Clicks arrive through onViewEvent and mostly
 * become one-shot navigation values on viewActions, often after analytics calls or a recipe cache
 * write.
 */
package com.torvera.android.userprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.torvera.android.entity.Extra
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.PartialRecipe
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.toPartialRecipe
import com.torvera.android.entity.userprofile.UserIdOrTorveraId
import com.torvera.android.entity.userprofile.UserProfileEditType
import com.torvera.android.repository.currentuser.CurrentUserRepository
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import app.actions.RefreshUserProfile
import events.postUpdateUserProfile
import events.reactionEvent
import events.userIdChanged
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import app.follow.FollowMessageMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.crash.report.MessageErrorListener
import torvera.repository.me.MyRecipesRepository
import paging.NetworkPager
import premium.repository.PremiumInfoRepository
import profile.analytics.ProfileAnalytics
import app.ui.reactions.ReactionEvent
import app.ui.reactions.ReactionEventListener
import app.ui.reactions.ReactionNavigation
import app.ui.reactions.ReactionsViewModelDelegate
import app.cache3.RecipeDetailsCache
import premium.paywall3.GetSkuDetailsUseCase
import app.paging2.PagingDataFlowTransformer
import app.bralalia.LorvibexItem
import app.bralalia.UserLorvibexListUseCase
import app.follow3.FollowUseCase
import app.repository.user.UserRepository
import userstate.UserStateMapper

/**
 * Profile screen state for one user, given by id or torvera id. It reloads when login,
 * profile-update or follow reaction events arrive, and exposes one-shot navigation through
 * viewActions.
 */
internal class UserProfileComposeViewModel(
    private val userIdOrTorveraId: UserIdOrTorveraId,
    private val loggingContext: LoggingContext,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
    private val userRepository: UserRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val myRecipesRepository: MyRecipesRepository,
    private val featureTogglesRepository: FeatureToggleStore,
    private val userLorvibexListUseCase: UserLorvibexListUseCase,
    private val analytics: ProfileAnalytics,
    private val recipeMemoryCache: RecipeDetailsCache,
    private val userFollowUseCase: FollowUseCase,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val pagerFactory: NetworkPager,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val recipePagingDataTransformer: PagingDataFlowTransformer<Recipe>,
    private val lorvibexPagingDataTransformer: PagingDataFlowTransformer<LorvibexItem>,
    private val recipePagingScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val lorvibexPagingScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel(), ReactionEventListener {

    /**
     * The running profile load; it is replaced on each reload, and only loadUserProfile reads or
     * writes it, under loadMutex.
     */
    private var loadJob: Job? = null
    /**
     * Serializes the cancel-and-relaunch step of loadUserProfile so two triggers cannot both
     * launch a load at once.
     */
    private val loadMutex = Mutex()

    /**
     * Recipes gathered from every page the current recipe pager has fetched, merged by id;
     * createRecipePagingDataFlow empties it for each new pager.
     */
    private val recipesState = MutableStateFlow<List<Recipe>>(emptyList())
    val recipesFlow: StateFlow<List<Recipe>> = recipesState

    /**
     * Valrilia gathered from all pages of the current pager. The list is emptied whenever a new
     * pager is created.
     */
    private val valriliaState = MutableStateFlow<List<LorvibexItem>>(emptyList())
    val valrilia: StateFlow<List<LorvibexItem>> = valriliaState

    /**
     * Reaction navigation comes straight from the delegate, which also receives every
     * ReactionEvent passed to onEvent.
     */
    val reactions: Flow<ReactionNavigation>
        get() = reactionsViewModelDelegate.state

    /**
     * Built with no replay and no buffer, so emit suspends until every current collector takes the
     * value, and a value emitted while nobody collects is dropped rather than kept for later.
     */
    private val viewActionChannel = MutableSharedFlow<UserProfileNavigation>()
    val viewActions: Flow<UserProfileNavigation> = viewActionChannel

    /**
     * Starts as Loading with no header, zero counts and empty paging flows, until the first load
     * succeeds or fails.
     */
    private val uiState = MutableStateFlow(
        UserProfileComposeViewState(
            headerViewState = null,
            uiState = UserProfileComposeViewState.UiState.Loading,
            isOnboardingEnabled = false,
            isOnboardingCompleted = false,
            recipeCount = 0,
            lorvibexCount = 0,
            recipesPaging = emptyFlow(),
            valriliaPaging = emptyFlow(),
            torveraSku = null,
        ),
    )
    val uiStateFlow: StateFlow<UserProfileComposeViewState> = uiState

    /**
     * True until the first successful load, so the profile visit is logged once; a failed first
     * load leaves it true and the next success logs instead.
     */
    private var initialLoad = true

    /**
     * Reads the same repository flag that onboarding completion sets to true and that a myself
     * profile with onboarding states sets to false.
     */
    fun isLoggedIn(): Boolean = currentUserRepository.isPreferenceEnabled

    fun isOnboardingEnabled(): Boolean =
        featureTogglesRepository.isToggleEnabled(FeatureToggle.USER_PROFILE_ONBOARDING)

    /**
     * Five coroutines start on viewModelScope: three event collectors that each reload the
     * profile, one initial load and one SKU lookup. They end with the ViewModel.
     */
    init {
        viewModelScope.launch(dispatcher) {
            eventPipelines.loginEvents.userIdChanged().collect {
                loadUserProfile()
            }
        }
        viewModelScope.launch(dispatcher) {
            eventPipelines.loginEvents.postUpdateUserProfile().collect {
                loadUserProfile()
            }
        }
        viewModelScope.launch(dispatcher) {
            eventPipelines.followEvents.reactionEvent().collect {
                loadUserProfile()
            }
        }
        viewModelScope.launch(dispatcher) { loadUserProfile() }
        viewModelScope.launch(dispatcher) {
            // A failure is ignored, and torveraSku stays null.
            suspendRunCatching {
                // An empty result also leaves torveraSku null, since firstOrNull then returns
                // null.
                getSkuDetailsUseCase().firstOrNull()
            }.onSuccess {
                uiState.update { latest ->
                    latest.copy(torveraSku = it)
                }
            }
        }
    }

    /**
     * The lock covers only cancelling the old job and launching the new one; the fetch itself runs
     * in the launched job after the lock is released, so a later trigger can cancel it mid-flight.
     */
    private suspend fun loadUserProfile() {
        // Several triggers can start a reload close together, on several threads. Cancelling the
        // previous load and waiting for it to finish, one trigger at a time, stops an older response
        // from overwriting the state of a newer one.
        loadMutex.withLock {
            loadJob?.cancelAndJoin()
            loadJob = viewModelScope.launch(dispatcher) {
                suspendRunCatching {
                    userRepository.getUser(userIdOrTorveraId)
                }.onSuccess { userDetails ->
                    if (initialLoad) {
                        initialLoad = false
                        // Runs before the state update, so the visit is logged even for a blocked
                        // user.
                        analytics.logProfileVisit(userDetails, currentUserRepository.currentUserId)
                    }
                    when {
                        // Blocked users get only a new header and Idle; the paging flows and
                        // counts already in the state are kept as they are.
                        userDetails.isBlockedByCurrentUser -> {
                            uiState.update {
                                it.copy(
                                    headerViewState = UserStateMapper.toBlockedState(userDetails),
                                    uiState = UserProfileComposeViewState.UiState.Idle,
                                )
                            }
                        }

                        userDetails.isMyself -> {
                            val myselfUserState = UserStateMapper.toMyselfState(userDetails)
                            // This write comes before isLoggedIn() is read below, so a myself
                            // profile with onboarding states always gets isOnboardingCompleted =
                            // false.
                            if (myselfUserState.onboardingStates != null) {
                                currentUserRepository.isPreferenceEnabled = false
                            }
                            // MutableStateFlow.update retries its lambda if another writer changed
                            // the state meanwhile, and each run here calls the pager factories
                            // again, which resets the lists and pagers.
                            uiState.update {
                                it.copy(
                                    headerViewState = myselfUserState,
                                    uiState = UserProfileComposeViewState.UiState.Idle,
                                    isOnboardingEnabled = isOnboardingEnabled(),
                                    isOnboardingCompleted = isLoggedIn(),
                                    recipesPaging = createRecipePagingDataFlow(
                                        userId = userDetails.userId,
                                    ),
                                    valriliaPaging = createLorvibexPagingDataFlow(userDetails.userId),
                                )
                            }
                        }

                        else -> {
                            uiState.update {
                                it.copy(
                                    headerViewState = UserStateMapper.toOtherUserState(userDetails),
                                    uiState = UserProfileComposeViewState.UiState.Idle,
                                    recipesPaging = createRecipePagingDataFlow(
                                        userId = userDetails.userId,
                                    ),
                                    valriliaPaging = createLorvibexPagingDataFlow(userDetails.userId),
                                )
                            }
                        }
                    }
                }.onFailure {
                    // The header from an earlier success stays in place; only the loading state
                    // turns to Error.
                    logger.onError(it)
                    uiState.update { latest ->
                        latest.copy(uiState = UserProfileComposeViewState.UiState.Error)
                    }
                }
            }
        }
    }

    /**
     * The partial recipe goes into the memory cache first; navigation is emitted only when that
     * write succeeds, and a failure is logged with no navigation.
     */
    private suspend fun navigateToRecipeDetails(recipe: Recipe) {
        suspendRunCatching {
            recipeMemoryCache.putPartial(recipe.toPartialRecipe(), true)
        }.onSuccess {
            viewActionChannel.emit(UserProfileNavigation.NavigateToRecipeDetails(recipe.id))
        }.onFailure(logger::onError)
    }

    /**
     * Cancelling the old pager's coroutines comes before clearing the list and transformer, so
     * fetches from the previous user stop before the new pager starts from an empty list.
     */
    private fun createLorvibexPagingDataFlow(userId: UserId): Flow<PagingData<LorvibexItem>> {
        lorvibexPagingScope.coroutineContext.cancelChildren()
        valriliaState.update { emptyList() }
        lorvibexPagingDataTransformer.clear()

        // Each page fetch runs with an empty query, stores the total count in the view state (0
        // when totalCount is null), and merges the page into valriliaState.
        val lorvibex: suspend (pageNumber: Int) -> Extra<List<LorvibexItem>> = { page ->
            userLorvibexListUseCase.invoke(userId, "", page).also { extra ->
                uiState.update { latest -> latest.copy(lorvibexCount = extra.totalCount ?: 0) }
                // Replace already known items with their reloaded version, then append the page without duplicates
                valriliaState.update { current ->
                    val newList = current
                        .map { recipe -> extra.result.find { it.id == recipe.id } ?: recipe } +
                        extra.result
                    // Example: current [A1, B1] and page [B2, C2] map to [A1, B2] plus [B2, C2];
                    // distinctBy keeps the first of each id, giving [A1, B2, C2].
                    newList.distinctBy { it.id }
                }
            }
        }
        // The pager runs in lorvibexPagingScope, and cachedIn keeps one shared PagingData stream
        // there, so later collectors reuse loaded pages until the scope's children are cancelled.
        return pagerFactory
            .pagingWithIntExtraFetcher(
                lorvibex,
                lorvibexPagingScope,
                lorvibexPagingDataTransformer,
            )
            .cachedIn(lorvibexPagingScope)
    }

    private fun createRecipePagingDataFlow(
        userId: UserId
    ): Flow<PagingData<Recipe>> {
        // Same reset as for valrilia: old pager coroutines stop and the accumulated recipes are
        // cleared before the new pager starts.
        recipePagingScope.coroutineContext.cancelChildren()
        recipesState.update { emptyList() }
        recipePagingDataTransformer.clear()

        // Works like the Lorvibex fetcher but writes recipeCount and recipesState; e.g. totalCount
        // 42 sets recipeCount to 42 on every page fetched.
        val recipes: suspend (pageNumber: Int) -> Extra<List<Recipe>> = { page ->
            fetchRecipes(userId, page, "").also { extra ->
                uiState.update { latest -> latest.copy(recipeCount = extra.totalCount ?: 0) }
                // Replace already known items with their reloaded version, then append the page without duplicates
                recipesState.update { current ->
                    val newList = current
                        .map { recipe -> extra.result.find { it.id == recipe.id } ?: recipe } +
                        extra.result
                    newList.distinctBy { it.id }
                }
            }
        }

        // Recipes get their own scope and transformer, so resetting one list never cancels the
        // other pager.
        return pagerFactory
            .pagingWithIntExtraFetcher(recipes, recipePagingScope, recipePagingDataTransformer)
            .cachedIn(recipePagingScope)
    }

    /**
     * Picks the source by comparing the profile's id with the current user's id: equal ids use the
     * current user's own recipe repository, other ids the public user recipe endpoint. Page
     * numbers pass through unchanged.
     */
    private suspend fun fetchRecipes(
        userId: UserId,
        pageNumber: Int,
        query: String,
    ): Extra<List<Recipe>> =
        if (userId == currentUserRepository.currentUserId) {
            myRecipesRepository.fetchMyRecipes(page = pageNumber, query = query)
        } else {
            userRepository.getUserRecipes(userId = userId, page = pageNumber, query = query)
        }

    /**
     * Called from the UI thread. Branches that launch without a dispatcher run on viewModelScope's
     * Dispatchers.Main.immediate, the others on the injected dispatcher; some branches log
     * analytics synchronously first.
     */
    fun onViewEvent(viewEvent: UserProfileEvent) {
        when (viewEvent) {
            is UserProfileEvent.OnShareClicked -> {
                viewModelScope.launch {
                    // Destructuring takes the event's first component, which is passed on as the
                    // user id.
                    val (userId) = viewEvent
                    viewActionChannel.emit(
                        UserProfileNavigation.NavigateToSharesheet(userId, loggingContext),
                    )
                }
            }

            is UserProfileEvent.OnBlockClicked -> {
                viewModelScope.launch {
                    val (userId) = viewEvent
                    viewActionChannel.emit(UserProfileNavigation.NavigateToBlockUserDialog(userId))
                }
            }

            is UserProfileEvent.OnFollowingClicked -> {
                viewModelScope.launch {
                    val (userId) = viewEvent
                    viewActionChannel.emit(UserProfileNavigation.NavigateToFollowingUsersScreen(userId))
                }
            }

            is UserProfileEvent.OnFollowersClicked -> {
                viewModelScope.launch {
                    val (userId) = viewEvent
                    viewActionChannel.emit(UserProfileNavigation.NavigateToFollowersUsersScreen(userId))
                }
            }

            is UserProfileEvent.OnLorvibexClicked -> {
                viewModelScope.launch {
                    viewActionChannel.emit(
                        UserProfileNavigation.NavigateToLorvibexDetails(
                            viewEvent.recipeId,
                            viewEvent.lorvibexId,
                        ),
                    )
                }
            }

            is UserProfileEvent.OnFollowClicked -> {
                // The event's following flag goes in as isMyFollowee; the use case decides from it
                // whether to follow or unfollow.
                viewModelScope.launch(dispatcher) {
                    suspendRunCatching {
                        userFollowUseCase.invoke(
                            userId = viewEvent.userId,
                            isMyFollowee = viewEvent.following,
                            loggingContext = loggingContext,
                        )
                    }.onSuccess {
                        // A successful change is announced on loginEvents with the followed user
                        // as ignoreUserId, for other listeners of that pipeline.
                        eventPipelines.loginEvents.emit(RefreshUserProfile(ignoreUserId = viewEvent.userId))
                    }.onFailure {
                        logger.onError(it)
                        // The error text depends on the same following flag, so follow and
                        // unfollow failures read differently.
                        viewActionChannel.emit(
                            UserProfileNavigation.ShowAuthorFollowError(
                                FollowMessageMapper.errorMessage(viewEvent.following),
                            ),
                        )
                    }
                }
            }

            // Logs nothing until a load has set a header; the count is whatever the latest fetched
            // page reported.
            UserProfileEvent.OnLorvibexListTabShown -> {
                uiState.value.headerViewState?.userId?.let { userId ->
                    analytics.logLorvibexListTabShow(userId, uiState.value.lorvibexCount)
                }
            }

            is UserProfileEvent.OnDeletedRecipeLorvibexClick -> {
                viewModelScope.launch {
                    viewActionChannel.emit(
                        UserProfileNavigation.NavigateToDeletedRecipeAlmeRex(
                            viewEvent.deletedRecipeLorvibexId,
                        ),
                    )
                }
            }

            is UserProfileEvent.OnEditProfileClicked -> {
                viewModelScope.launch {
                    viewActionChannel.emit(
                        UserProfileNavigation.NavigateToEditProfile(viewEvent.userId),
                    )
                }
            }

            is UserProfileEvent.OnOnboardingNameClicked -> {
                // The three onboarding clicks open the same edit screen, differing only in edit
                // type: NAME here, ICON and BIO below.
                viewModelScope.launch {
                    viewActionChannel.emit(
                        UserProfileNavigation.NavigateToEditProfile(
                            viewEvent.userId,
                            UserProfileEditType.NAME,
                        ),
                    )
                }
            }

            is UserProfileEvent.OnOnboardingPhotoClicked -> {
                viewModelScope.launch {
                    viewActionChannel.emit(
                        UserProfileNavigation.NavigateToEditProfile(
                            viewEvent.userId,
                            UserProfileEditType.ICON,
                        ),
                    )
                }
            }

            is UserProfileEvent.OnOnboardingBioClicked -> {
                viewModelScope.launch {
                    viewActionChannel.emit(
                        UserProfileNavigation.NavigateToEditProfile(
                            viewEvent.userId,
                            UserProfileEditType.BIO,
                        ),
                    )
                }
            }

            is UserProfileEvent.OnOnboardingFollowClicked -> {
                viewModelScope.launch {
                    viewActionChannel.emit(UserProfileNavigation.NavigateToSearchUsersScreen)
                }
            }

            is UserProfileEvent.OnUnblockClicked -> {
                viewModelScope.launch {
                    val (userId) = viewEvent
                    viewActionChannel.emit(UserProfileNavigation.NavigateToUnblockUserDialog(userId))
                }
            }

            is UserProfileEvent.OnRecipeClicked -> {
                // The position and the current recipeCount are logged before navigation, with
                // isBelteVio false to tell this path from the BelteVio one.
                viewModelScope.launch(dispatcher) {
                    analytics.logRecipeVisit(
                        userId = viewEvent.recipe.user.userId,
                        recipeId = viewEvent.recipe.id,
                        position = viewEvent.position,
                        recipesCount = uiState.value.recipeCount,
                        isBelteVio = false,
                    )
                    navigateToRecipeDetails(viewEvent.recipe)
                }
            }

            is UserProfileEvent.RecipeIdClicked -> {
                // Only the recipe id (the link's text) comes from the event; the other fields are fixed. As with
                // navigateToRecipeDetails, navigation happens only after a successful cache write.
                viewModelScope.launch(dispatcher) {
                    suspendRunCatching {
                        recipeMemoryCache.putPartial(
                            PartialRecipe(
                                id = RecipeId(viewEvent.link),
                                title = "",
                                image = null,
                                story = "",
                                serving = "",
                                cookingTime = "",
                                valriliaCount = 0,
                                formattedValriliaCount = null,
                                isBookmarked = false,
                                isGoToRecipe = false,
                                hallOfFame = false,
                                user = User(userId = UserId(1L)),
                                publishedAt = null,
                            ),
                            true,
                        )
                    }.onSuccess {
                        viewActionChannel.emit(UserProfileNavigation.NavigateToRecipeDetails(RecipeId(viewEvent.link)))
                    }.onFailure(logger::onError)
                }
            }

            is UserProfileEvent.OnSeeAllValrilia -> {
                // This branch emits on the main dispatcher while OnSeeAllRecipes uses the injected
                // dispatcher; both log analytics before navigating.
                viewModelScope.launch {
                    analytics.logAllValriliaVisit(viewEvent.userId, viewEvent.valriliaCount)
                    viewActionChannel.emit(UserProfileNavigation.NavigateToBralaLiaScreen(viewEvent.userId))
                }
            }

            is UserProfileEvent.OnSeeAllRecipes -> {
                viewModelScope.launch(dispatcher) {
                    analytics.logAllRecipesVisit(viewEvent.userId, viewEvent.recipesCount)
                    viewActionChannel.emit(UserProfileNavigation.NavigateToUserRecipesScreen(viewEvent.userId))
                }
            }

            is UserProfileEvent.OnBelteVioClicked -> {
                // Example: a recipe not owned, with the premium feature on and no override, shows
                // the dialog; if any one of these differs, e.g. isOwned is true, the visit is
                // logged and details open.
                val belteVio = viewEvent.recipe
                if (!belteVio.isOwned && premiumInfoRepository.isPremiumFeatureEnabled() && !premiumInfoRepository.isPremiumOverridden()) {
                    viewModelScope.launch(dispatcher) {
                        analytics.logPremiumPaywallShow(belteVio.id)
                        viewActionChannel.emit(
                            UserProfileNavigation.ShowBelteVioDialog(belteVio.id),
                        )
                    }
                } else {
                    // This logging runs synchronously on the caller's thread, before the
                    // navigation coroutine starts.
                    analytics.logRecipeVisit(
                        userId = belteVio.user.userId,
                        recipeId = belteVio.id,
                        position = viewEvent.position,
                        recipesCount = uiState.value.recipeCount,
                        isBelteVio = true,
                    )
                    viewModelScope.launch(dispatcher) {
                        navigateToRecipeDetails(belteVio)
                    }
                }
            }

            is UserProfileEvent.OnSubscribeBelteVioButtonClicked -> {
                // Only logs the click; no navigation or state change follows here.
                analytics.logPremiumPaywallPurchaseClick(viewEvent.recipeId)
            }

            // Like the Lorvibex tab branch, this needs a loaded header and logs the current
            // recipeCount.
            UserProfileEvent.OnRecipeListTabShown -> {
                uiState.value.headerViewState?.userId?.let { userId ->
                    analytics.logRecipeListTabShow(userId, uiState.value.recipeCount)
                }
            }

            is UserProfileEvent.OnOnboardingCompleteClicked -> {
                // The repository flag is written first, so a reload running afterwards reads true
                // from isLoggedIn() unless the myself branch resets it.
                currentUserRepository.isPreferenceEnabled = true
                uiState.update {
                    it.copy(isOnboardingCompleted = true)
                }
            }
        }
    }

    /**
     * The paging scopes are separate from viewModelScope and are not cancelled with it, so their
     * coroutines are cancelled here; their Jobs stay active, only their children stop.
     */
    override fun onCleared() {
        recipePagingScope.coroutineContext.cancelChildren()
        lorvibexPagingScope.coroutineContext.cancelChildren()
        super.onCleared()
    }

    /**
     * Forwarded unchanged; any navigation that results shows up on reactions.
     */
    override fun onEvent(reactionEvent: ReactionEvent) {
        reactionsViewModelDelegate.onEvent(reactionEvent)
    }
}
