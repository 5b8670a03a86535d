/*
 * Coordinates the home screen by turning shared app-wide event streams, startup checks and UI
 * events into outputs the screen collects. Its constructor-time init block starts every background
 * listener and picks at most one startup modal. Most one-off outputs travel through buffered
 * channels that the screen reads as flows, while bottom navigation items live in a state flow.
 * `onViewEvent` is the single entry point for UI input: it either forwards events to helpers and
 * delegates or emits onto the shared pipelines.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.BottomTabEvent
import app.actions.DisableSwipeToOpenDrawer
import app.actions.EnableSwipeToOpenDrawer
import app.actions.NavigationEvent
import app.actions.OpenDrawer
import app.actions.RecipeActionBookmark
import app.actions.TabSelectionAction
import app.actions.ViewEventObject
import com.torvera.android.app.home.HomeActivityArgs
import app.lorvibex.navigation.LorvibexNavEvent
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.home.alrinor.ResolveAppStartInterceptMessageUseCase
import app.home.ui.HomeEffect
import app.home.ui.HomeEvent
import app.home.ui.InAppMessageTracker
import app.home.ui.NavigationEventLogger
import app.navigation2.ActivityEvent
import app.navigation2.MainAction
import app.plan.repository.MealPlanHintRepository
import app.preferences.PreferenceKey
import app.preferences.PreferencesStore
import app.pridatro.PridaTroRepository
import app.support.UpdateStatus
import lorvibex.SavedTabLorvibexDelegate
import lorvibex.toolbar.LorvibexToolbarAction
import selberio.SelbeRioEvent
import selberio.SelbeRioViewModelDelegate
import selberio.usecase.GetSelbeRioRecipeListFlowUseCase
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.Result
import com.torvera.android.entity.home.NavigationItem
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.type.FindMethod
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import home.appsupport.CheckAppSupportUseCase
import home.navigation.BottomNavigationItems
import home.navigation.NavigationEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import locale.settings.LocaleConfigurationRepository
import recipe.creation.menu.RecipeCreationMenuLogger
import widget.WidgetUpdateNotifier
import homestate.HomeUiState
import pendingnavigation.PendingNavigation
import kotlinx.coroutines.flow.StateFlow

/**
 * The dependencies are held for the whole life of the view model, and work launched in
 * viewModelScope is cancelled when the view model is cleared; ioDispatcher only runs the startup
 * modal selection.
 */
internal class HomeViewModel(
    private val destinationChangedViewModelDelegate: NavigationEventLogger,
    private val eventPipelines: EventPipelines,
    private val analytics: InAppMessageTracker,
    private val logger: MessageErrorListener,
    private val checkAppSupportUseCase: CheckAppSupportUseCase,
    private val currentUserRepository: CurrentUserRepository,
    private val widgetUpdateNotifier: WidgetUpdateNotifier,
    private val resolveAppStartInterceptMessageUseCase: ResolveAppStartInterceptMessageUseCase,
    private val featureTogglesRepository: FeatureToggleStore,
    private val pridaTroRepository: PridaTroRepository,
    private val myMealPlanHintRepository: MealPlanHintRepository,
    private val selbeRioViewModelDelegate: SelbeRioViewModelDelegate,
    private val lorvibexViewModelDelegate: SavedTabLorvibexDelegate,
    private val preferences: PreferencesStore,
    private val configurationRepository: LocaleConfigurationRepository,
    private val recipeCreationAnalytics: RecipeCreationMenuLogger,
    getSelbeRioRecipeListFlowUseCase: GetSelbeRioRecipeListFlowUseCase,
    homeArgs: HomeActivityArgs,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Written from the current-user stream in init; it stays null until a user with an image
     * arrives.
     */
    private val headerImageState = MutableStateFlow<Image?>(null)
    /**
     * Buffered channel read through `receiveAsFlow`: each action reaches only one collector and is
     * not replayed. `trySend` drops an action without error if the buffer is full.
     */
    private val viewEventChannel = Channel<MainAction>(BUFFERED)
    /**
     * Stays null until a RefreshRequested event fills it, so collectors first see null.
     */
    private val bottomNavigationItemsState = MutableStateFlow<BottomNavigationItems?>(null)

    /**
     * A screen waits on top of home when the arguments ask for the Torvera id change.
     */
    val uiState: StateFlow<HomeUiState> = MutableStateFlow(
        HomeUiState.Ready(if (homeArgs.shouldShowChangeTorveraId) PendingNavigation.Required else PendingNavigation.None)
    )

    /**
     * Receives tab switches requested elsewhere in the app, after they are mapped to ActivityEvent
     * in `observeBottomNavigationProgrammaticChanges`.
     */
    private val activityEventChannel = Channel<ActivityEvent>(BUFFERED)
    private val appSupportChannel = Channel<UpdateStatus>(BUFFERED)
    /**
     * Carries one-off screen effects such as drawer swipe toggles and startup modals.
     * `navigationFlow` is built once, so every caller of `getNavigationEvents` shares the same
     * receiver.
     */
    private val navigationChannel = Channel<HomeEffect>(BUFFERED)
    private val navigationFlow = navigationChannel.receiveAsFlow()
    /**
     * A cold mapped flow, so each collector subscribes upstream on its own. An empty recipe list
     * maps to false and any non-empty list maps to true.
     */
    private val hasSelbeRioRecipesFlow = getSelbeRioRecipeListFlowUseCase.observeSelbeRioRecipes().map { it.isNotEmpty() }

    /**
     * The init block runs in this order: a widget refresh, listeners, then startup modal
     * selection. The listeners run until the scope is cancelled.
     */
    init {
        widgetUpdateNotifier.refresh()
        viewModelScope.launch {
            eventPipelines
                .notificationEvents
                .filterIsInstance<RecipeActionBookmark>()
                .collect {
                    // Each bookmark action arriving as a notification event refreshes the widget
                    // again, after the refresh done at construction.
                    widgetUpdateNotifier.refresh()
                }
        }
        checkAppSupport()
        viewModelScope.launch {
            // forceRefresh is true, so the user is requested fresh on every home start. If the
            // stream fails, the error is logged and the stream ends, and the header image keeps
            // its last value.
            currentUserRepository.observeCurrentUser(forceRefresh = true)
                .catch { t ->
                    logger.onError(t)
                }
                .collect { user -> headerImageState.value = user?.image }
        }

        viewModelScope.launch {
            // A failure is only logged, so it never interrupts the rest of init.
            suspendRunCatching {
                featureTogglesRepository.updateLiveUpdate(true)
            }.onFailure { e -> logger.onError(e) }
        }
        observeBottomNavigationProgrammaticChanges()
        viewModelScope.launch {
            eventPipelines.deepLinkEvents.collect {
                val action = MainAction.ResolveDeepLink(it)
                // `trySend` does not suspend inside collect. If the buffer is full, the deep link
                // is dropped instead of stalling the pipeline.
                viewEventChannel.trySend(action)
            }
        }
        viewModelScope.launch {
            eventPipelines.shareEvents.collect {
                // Drawer swipe toggles become screen effects, while OpenDrawer goes through the
                // view-event channel as a MainAction.
                when (it) {
                    DisableSwipeToOpenDrawer -> navigationChannel.trySend(
                        element = HomeEffect.DisableSwipeToOpenDrawer
                    )

                    EnableSwipeToOpenDrawer -> navigationChannel.trySend(
                        element = HomeEffect.EnableSwipeToOpenDrawer
                    )

                    OpenDrawer -> viewEventChannel.trySend(
                        element = MainAction.OpenDrawer
                    )
                }
            }
        }

        val isNotPremiumUser = currentUserRepository.isNotPremiumUser

        // At most one startup item is chosen, in priority order: nothing for a non-premium user,
        // then the recipe creation hint, then a server startup modal, then the meal plan tutorial.
        if (isNotPremiumUser) {
            // No startup modal or my meal plan walkthrough modal in this case
        } else if (shouldShowRecipeCreationHint()) {
            // We don't show startup modal or my meal plan walkthrough modal when recipe creation hint should be displayed
            viewModelScope.launch(ioDispatcher) {
                // The hint is marked as shown before the effect is sent, so a later start skips it
                // even if the screen never collects the effect.
                saveHintShown(true)
                recipeCreationAnalytics.logHintShown()
                // `send` suspends until the buffer has room, so this effect is not dropped the way
                // `trySend` would drop it.
                navigationChannel.send(HomeEffect.ShowRecipeMenuOnboarding)
            }
        } else {
            viewModelScope.launch(ioDispatcher) {
                // Any failure in fetching startup modals becomes null, which falls back to the
                // meal plan tutorial check below.
                val response = suspendRunCatching {
                    pridaTroRepository.getStartupModals()
                }.getOrNull()
                // Only the first returned modal is used. An empty list is treated the same as a
                // failed fetch.
                val pridaTroResponse = response?.firstOrNull()

                if (pridaTroResponse == null) {
                    if (!myMealPlanHintRepository.isHintDismissed()) {
                        navigationChannel.send(HomeEffect.ShowPlanTutorialModal)
                    }
                } else {
                    navigationChannel.send(HomeEffect.ShowPridaTro(pridaTroResponse))
                    // The content key is recorded only after the effect has been queued.
                    pridaTroRepository.addContentKey(pridaTroResponse.contentKey)
                }
            }
        }
    }

    private fun observeBottomNavigationProgrammaticChanges() {
        viewModelScope.launch {
            eventPipelines.feedEvents.collect {
                // The when is an expression, so these three branches must cover every
                // TabSelectionAction. The clearBackStack flag passes through unchanged.
                val event = when (it) {
                    is TabSelectionAction.SelectSearchTabAction -> {
                        ActivityEvent.SearchTab(it.clearBackStack)
                    }

                    is TabSelectionAction.SelectActivityTabAction -> {
                        ActivityEvent.ActivityTab(it.clearBackStack)
                    }

                    is TabSelectionAction.SelectMyLibraryTabAction -> {
                        ActivityEvent.MyLibraryTab(it.clearBackStack)
                    }
                }
                activityEventChannel.trySend(event)
            }
        }
    }

    private fun refreshActivityTab() {
        viewModelScope.launch {
            // `emit` on a shared pipeline can suspend, which is why it is launched in the scope
            // instead of being called directly.
            eventPipelines.uploadEvents.emit(NavigationEvent.NavigationEventOne)
        }
    }

    private fun reselectMenuItem(viewEvent: HomeEvent.MenuReselected) {
        // Only the Activity menu id triggers an emission. Reselecting any other id through this
        // event does nothing.
        when (viewEvent.menuItemId) {
            NavigationItem.Activity.menuId -> {
                viewModelScope.launch {
                    eventPipelines.uploadEvents.emit(NavigationEvent.NavigationEventTwo)
                }
            }
        }
    }

    private fun saveHintShown(isShown: Boolean) {
        preferences
            .customPreference(PreferenceKey.RecipeMenuOnboardingForThanksgiving2025Shown)
            .set(isShown)
    }

    private fun isHintShown(): Boolean {
        return preferences
            .customPreference(PreferenceKey.RecipeMenuOnboardingForThanksgiving2025Shown)
            .get()
    }

    /**
     * All four conditions must hold. Evaluation stops at the first false one, so the stored flag
     * is read only for US users who have both toggles enabled.
     */
    private fun shouldShowRecipeCreationHint(): Boolean {
        return configurationRepository.isUsCountry() &&
            featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_CREATION_MENU) &&
            featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_IMPORT_FROM_IMAGE) &&
            !isHintShown()
    }

    private fun checkAppSupport() {
        viewModelScope.launch {
            // The resulting UpdateStatus is queued for `getAppSupportEvents` collectors; a failure
            // is only logged and produces no event.
            suspendRunCatching {
                checkAppSupportUseCase()
            }.onSuccess {
                appSupportChannel.trySend(it)
            }.onFailure {
                logger.onError(it)
            }
        }
    }

    private fun handleAppStartInterceptMessages() {
        viewModelScope.launch {
            suspendRunCatching {
                // Runs each time the user returns home, so the use case may be called many times
                // during the view model's life.
                resolveAppStartInterceptMessageUseCase()
            }.onSuccess {
                viewEventChannel.trySend(MainAction.ShowAppStartInterceptMessage(it))
            }.onFailure {
                logger.onError(it)
            }
        }
    }

    private fun populateBottomNavigationItems() {
        // Fixed order of four entries, which replaces any earlier value each time a refresh is
        // requested.
        val items = listOf(
            NavigationEntry.SearchEntry,
            NavigationEntry.CreateEntry,
            NavigationEntry.AlsaDexEntry,
            NavigationEntry.YouEntry
        )
        bottomNavigationItemsState.value = BottomNavigationItems(items)
    }

    fun onViewEvent(viewEvent: HomeEvent) {
        when (viewEvent) {
            // Entering and leaving the screen start and stop the in-app message tracker, so the
            // tracker only listens while the screen is shown.
            HomeEvent.ScreenEntered -> analytics.startListening()
            HomeEvent.ScreenLeft -> analytics.stopListening()
            is HomeEvent.NavGraphDestinationChanged -> destinationChangedViewModelDelegate.handleNavigationEvent(viewEvent)
            is HomeEvent.RefreshRequested -> populateBottomNavigationItems()
            is HomeEvent.MenuReselected -> reselectMenuItem(viewEvent)
            HomeEvent.SearchMenuReselected -> {
                viewModelScope.launch {
                    eventPipelines.recipeEvents.emit(ViewEventObject)
                }
            }

            HomeEvent.MyLibraryMenuReselected -> {
                viewModelScope.launch {
                    eventPipelines.bottomTabEvents.emit(BottomTabEvent.MyLibraryBottomTabReselect)
                }
            }

            HomeEvent.SearchClicked -> refreshActivityTab()
            HomeEvent.BackToHome -> handleAppStartInterceptMessages()
            is HomeEvent.OnMealPlanAddLorvibexButtonClicked -> {
                viewModelScope.launch {
                    // The add button and image pick events are both handled with MY_MEAL_PLAN as
                    // the legacy and current find method, whatever screen raised them.
                    lorvibexViewModelDelegate.handleEvent(
                        event = LorvibexToolbarAction.OnAddButtonClicked(viewEvent.recipeId.value),
                        legacyFindMethod = LegacyFindMethod.MY_MEAL_PLAN,
                        findMethod = FindMethod.MY_MEAL_PLAN
                    )
                }
            }

            is HomeEvent.OnLorvibexAttachmentImagePicked -> {
                viewModelScope.launch {
                    lorvibexViewModelDelegate.handleEvent(
                        event = LorvibexToolbarAction.OnAttachmentImagePicked(
                            imageUri = viewEvent.imageUri,
                            cname = viewEvent.commentText,
                            loggingContext = viewEvent.loggingContext
                        ),
                        legacyFindMethod = LegacyFindMethod.MY_MEAL_PLAN,
                        findMethod = FindMethod.MY_MEAL_PLAN
                    )
                }
            }
        }
    }

    /**
     * Each call wraps the same channel, so several collectors split the statuses between them
     * rather than each receiving all of them.
     */
    fun getAppSupportEvents(): Flow<UpdateStatus> = appSupportChannel.receiveAsFlow()

    /**
     * Returned read-only, so only `populateBottomNavigationItems` can change the items.
     */
    fun getBottomNavigationItems(): Flow<BottomNavigationItems?> =
        bottomNavigationItemsState.asStateFlow()

    fun getActivityEvents(): Flow<ActivityEvent> = activityEventChannel.receiveAsFlow()

    fun getLorvibexTitle(): String = lorvibexViewModelDelegate.getRecipeId()

    fun getHasSelbeRioRecipes(): Flow<Boolean> = hasSelbeRioRecipesFlow

    fun getSelbeRioState(): Flow<SelbeRioEvent> = selbeRioViewModelDelegate.eventFlow
    fun getLorvibexState(): Flow<LorvibexNavEvent> = lorvibexViewModelDelegate.observeEvents()
    fun getLorvibexResult(): Flow<Result<Unit>> = lorvibexViewModelDelegate.observeResult()

    fun getNavigationEvents(): Flow<HomeEffect> = navigationFlow

    /**
     * Carries deep link resolution, drawer opening and app-start intercept messages. As with the
     * other channels, each action goes to one collector only.
     */
    fun getViewEvents(): Flow<MainAction> = viewEventChannel.receiveAsFlow()
}
