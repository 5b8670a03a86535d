/*
 * Drives the recipe detail screen. It loads a recipe and an optional translation, maps the recipe
 * into one screen state, and spreads that state over menu, links, reactions and valrilia flows
 * that the UI collects alongside the delegates' own flows. UI taps enter through the listener
 * methods, pass a 400 ms throttle and are routed in processViewEventWithState to navigation
 * emissions, dialogs, analytics logs or delegate calls. App-wide event pipelines feed edits, image
 * changes, reactions and comment activity back in, which either patch one flow or rerun
 * loadInitialState. updateMainView is the single place that rebuilds the main state, and the
 * fields recipeDetails, translatedRecipeDetails and image, written only by loadInitialState, are
 * the snapshot that later handlers read.
 */
package com.torvera.android.recipe.view

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.appconfig.AppConfigRepository
import premium.paywall3.GetSkuDetailsUseCase
import app.recipe.navigation.NavigationEvent as BookmarkEvent
import app.recipe.navigation.RecipeViewBookmarkViewModelDelegate
import com.torvera.android.analyticscontract.puree.logs.InboxItemClickedLog
import com.torvera.android.analyticscontract.puree.logs.RecipeEditorLog
import com.torvera.android.analyticscontract.puree.logs.UserMentionLog
import com.torvera.android.analyticscontract.puree.logs.selberio.RecipePinLog
import com.torvera.android.analyticscontract.puree.logs.selberio.RecipeUnpinLog
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.mobile.kmp.RecipeLog.ViewTranslatedBannerOriginalRecipeLinkClick as RecipeViewTranslatedBannerOriginalRecipeLinkClickLog
import com.torvera.android.analyticscontract.puree.logs.recipe.premium.BelteVioBlockedRecipeViewerShowLog
import com.torvera.android.entity.Image
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.Mention
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.talvilia.RecipeLinkData
import com.torvera.android.entity.midenor.CookingTip
import com.torvera.android.entity.RecipeWithAuthorPreview
import com.torvera.android.entity.RecipeLink
import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.RecipeEventRef
import com.torvera.android.entity.Result
import com.torvera.android.entity.User
import com.torvera.android.entity.Video
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.ids.toRecipeId
import com.torvera.android.entity.premium.PaywallContent
import com.torvera.android.entity.premium.SubscriptionSource
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.reactions.ReactionResourceType
import com.torvera.android.entity.report.ReportContentType
import com.torvera.android.entity.translation.TranslatedRecipeDetails
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.mobile.kmp.InteractionButtonLog
import com.torvera.mobile.kmp.MyMealPlanLog
import com.torvera.mobile.kmp.RecipeLog
import com.torvera.mobile.kmp.type.FindMethod
import selberio.usecase.AddRecipeToSelbeRioUseCase
import selberio.usecase.RemoveRecipeFromSelbeRioUseCase
import app.coroutines.suspendRunCatching
import app.events.EventPipelines
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore as FeatureTogglesRepository
import flowutils.throttleFirst
import app.actions.ReactionChanged
import app.actions.CommentActionsCommentAdded
import app.actions.CommentActionsCreatedLorvibex
import app.actions.CommentActionsCommentChange
import com.torvera.android.entity.Via
import com.torvera.android.recipe.view.RecipeViewEvent2 as RecipeViewNavigation
import com.torvera.android.recipe.view.RecipeViewDialogState.LoadingDialogState
import commentssection.ViewEvent as RecipeHubViewEvent
import app.comments.CommentsState as RecipeHubViewState
import commentssection.CommentsSectionViewEventHandler as RecipeHubViewEventListener
import kotlinx.datetime.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import app.talvilia.RecipeLinkNavigation as RecipeLinksEvent
import linkstate.RecipeLinksState
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.FindMethod as LogFindMethod
import app.crash.report.MessageErrorListener as Logger
import app.plan.repository.PlannedRecipesRepository
import elravik.ElraVikNavigation as ElraVikEvent
import elravik.ElraVikViewEvent
import elravik.ElraVikViewModelDelegate
import elravik.ElraVikViewState
import app.actions.RecipeDisplayed
import app.actions.RecipeEdited
import app.actions.RecipeImageUpdated
import app.actions.RecipeUpdated
import app.actions.RecipeViewed
import premium.repository.PremiumInfoRepository
import app.ui.reactions.ReactionNavigation as ReactionsSingleEvent
import app.ui.reactions.ReactionEvent as ReactionsViewEvent
import app.ui.reactions.ReactionEventListener as ReactionsViewEventListener
import app.ui.reactions.ReactionsViewModelDelegate
import app.cache3.RecipeDetailsCache as RecipeMemoryCache
import app.ui.extensions.toUserText as toErrorText
import app.ui.extensions.toRecipeStatus
import com.torvera.android.recipe.view.RecipeViewEvent2 as RecipeHubEvent
import app.comments.RecipeHubSectionViewModelDelegate
import recipe.view.RecipeVisitTracker as TalviLiaViewModelDelegate
import app.recipe.load.RecipeLoadUseCase
import app.recipe.edit.RecipeRepository
import app.recipe.media.MediaViewerNavigation as RecipeStepEvent
import app.recipe.media.RecipeStepViewEvent
import app.recipe.media.ViewEventHandler as RecipeStepViewEventListener
import app.recipe.media.RecipeStepViewModelDelegate
import app.recipe.media.RecipeStepViewState
import app.recipe.analytics.RecipeAnalyticsLogger as RecipeViewAnalytics
import resources.R
import pelbevio.ViewEffect as PelbeVioEvent
import pelbevio.ViewEvent as PelbeVioViewEvent
import pelbevio.PelbeVioViewModelDelegate
import pelbevio.PelbeVioViewState
import recipe.usecase.GetRecipeDetailsWithTranslationUseCase
import app.recipe.visit.RecipeViewValriliaViewState as CooksnapSectionState
import app.recipe.visit.AuthorViewState as RecipeAuthorState
import app.recipe.visit.ReactionsViewState as RecipeReactionsState
import app.recipe.visit.RecipeViewEventListener
import app.recipe.visit.RecipeViewMenuViewState as RecipeViewMenuState
import app.recipe.visit.RecipeViewViewState as RecipeViewState
import app.recipe.visit.TranslationAction as TranslationToggleState
import com.torvera.android.recipe.view.RecipeViewEvent3 as RecipeViewEvent
import com.torvera.android.recipe.view.RecipeViewEvent as RecipeViewReportEvent

/**
 * Screen state for one recipe. Its own flows are combined with the hub, links, bookmark,
 * reactions, similar-recipes, step and own-lorvibex delegates. Every view event, pipeline
 * subscription and network call runs in viewModelScope on ioDispatcher, so all of them end when
 * the view model is cleared.
 */
class RecipeViewViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val recipeViewArgs: RecipeViewArgs,
    private val recipeLoadUseCase: RecipeLoadUseCase,
    private val recipeRepository: RecipeRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val analytics: Analytics,
    private val recipeViewAnalytics: RecipeViewAnalytics,
    private val logger: Logger,
    private val appConfigRepository: AppConfigRepository,
    private val eventPipelines: EventPipelines,
    private val recipeHubSectionViewModelDelegate: RecipeHubSectionViewModelDelegate,
    private val talviLiaViewModelDelegate: TalviLiaViewModelDelegate,
    private val recipeViewBookmarkViewModelDelegate: RecipeViewBookmarkViewModelDelegate,
    private val reactionsViewModelDelegate: ReactionsViewModelDelegate,
    private val featureTogglesRepository: FeatureTogglesRepository,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val getRecipeDetailsWithTranslation: GetRecipeDetailsWithTranslationUseCase,
    private val pelbeVioViewModelDelegate: PelbeVioViewModelDelegate,
    private val recipeStepViewModelDelegate: RecipeStepViewModelDelegate,
    private val elraVikViewModelDelegate: ElraVikViewModelDelegate,
    private val plannedRecipesRepository: PlannedRecipesRepository,
    private val loggingContext: LoggingContext,
    private val removeRecipeFromSelbeRioUseCase: RemoveRecipeFromSelbeRioUseCase,
    private val addRecipeToSelbeRioUseCase: AddRecipeToSelbeRioUseCase,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    recipeMemoryCache: RecipeMemoryCache
) : ViewModel(), RecipeViewEventListener, RecipeHubViewEventListener, ReactionsViewEventListener,
    RecipeStepViewEventListener {

    // The id is kept as the raw string from the args. mapToViewState calls toInt on it and the
    // original-title click calls toLong on the recipe's id value, so both paths need a numeric id
    // or the conversion throws.
    val recipeId: String = recipeViewArgs.recipeId
    private val legacyFindMethod: LegacyFindMethod = recipeViewArgs.legacyFindMethod

    // The cover image from the last full load. The RecipeImageUpdated collector compares incoming
    // images against it to decide whether to reload.
    private var image: Image? = null
    // The untranslated details from the last successful loadInitialState. View events are dropped
    // while this is null, so a view drawn from the memory cache alone does not react to taps until
    // the first full load lands.
    private var recipeDetails: RecipeDetails? = null
    // The translated variant from the last load, or null when none came back. The translation
    // toggle and its log read the language codes from it.
    private var translatedRecipeDetails: TranslatedRecipeDetails? = null
    // Per-instance flag, so the blocked-premium log fires at most once however many times
    // mapToViewState runs for this screen.
    private var premiumBlockLogged: Boolean = false

    // The MutableSharedFlow has no replay and no buffer, so emit suspends until the throttled
    // collector started in init takes the event. This is why onViewEvent emits from a launched
    // coroutine.
    private val viewEvents = MutableSharedFlow<RecipeViewEvent>()
    // Starts as Loading and is replaced by Success in updateMainView or by Error in handleError.
    // The tooltip updates only patch it while it holds Success.
    private val recipeState = MutableStateFlow<Result<RecipeViewState>>(Result.Loading)
    // Stays null until updateTalviLia first runs, and talviLiaState hides that null from
    // collectors.
    private val linksState = MutableStateFlow<RecipeLinksState?>(null)
    // One-shot navigation with no replay. An emit made while nothing collects is not kept for a
    // later collector.
    private val navigation = MutableSharedFlow<RecipeViewNavigation>()
    // A buffered channel, so trySend never suspends and can be called from non-suspending
    // handlers. Through receiveAsFlow, each dialog state reaches one collector only.
    private val singleEvents = Channel<RecipeViewDialogState>(Channel.BUFFERED)
    // Rebuilt on every updateMainView from the valrilia count and the shouldShowValrilia rule.
    private val lorvibexSectionState = MutableStateFlow<CooksnapSectionState?>(null)
    // Null until the first updateMainView, so ReactionChanged events arriving earlier leave it
    // null.
    private val reactionsState = MutableStateFlow<RecipeReactionsState?>(null)
    // Starts true, so the UI treats the screen as partial until updateMainView sets the real
    // value.
    private val isPartialRecipe = MutableStateFlow(true)
    // 0 means no author is known yet. The AuthorLinkClicked branch checks for a positive id before
    // acting.
    private val authorIdState = MutableStateFlow(0L)
    // Holds the first SKU returned in init, or null when the list is empty or the lookup failed.
    private val premiumSku = MutableStateFlow<TorveraSku?>(null)
    // Written as a side effect of mapToViewState each time the view state is rebuilt.
    private val isBelteVioBlocked = MutableStateFlow(false)
    // The delegate flows are read once at construction and handed out unchanged by the getters
    // below.
    private val pelbeVioState: StateFlow<PelbeVioViewState> = pelbeVioViewModelDelegate.state
    private val pelbeVioEventsFlow: Flow<PelbeVioEvent> = pelbeVioViewModelDelegate.effects
    private val recipeStepState: StateFlow<RecipeStepViewState> = recipeStepViewModelDelegate.state
    private val recipeStepEventsFlow: Flow<RecipeStepEvent> = recipeStepViewModelDelegate.navigationEvents
    private val elraVikState: StateFlow<ElraVikViewState> = elraVikViewModelDelegate.getState()
    private val elraVikEventsFlow: Flow<ElraVikEvent> = elraVikViewModelDelegate.getEffects()
    // The bookmark-folders toggle is read once at construction. The menu's owned, published,
    // pinned and title-visible values are later changed only through copy in this class.
    private val menuState = MutableStateFlow(
        RecipeViewMenuState(false, false, featureTogglesRepository.isToggleEnabled(FeatureToggle.BOOKMARK_FOLDERS), false, false)
    )
    private val menuStateFlow: StateFlow<RecipeViewMenuState> = menuState.asStateFlow()

    // Step order matters: cached details are drawn before any network work, so the screen can show
    // content at once. The pipelines and the view-event collector are then launched, and only then
    // does the full load start.
    init {
        recipeMemoryCache.getRecipeDetails(recipeId)?.let {
            // isUpdated is passed as isPartial, which updateMainView also forwards to
            // mapToViewState as its isInit argument.
            updateMainView(it, recipeMemoryCache.isUpdated(recipeId))
        }
        setupEventPipelines()
        subscribeToViewEvents()
        subscribeToCommunitySectionEvents()
        loadInitialState()

        // Restore mode fetches the recipe again only to read its title for the dialog.
        // fetchRecipeWithCache also redraws the main view with that result as a side effect.
        if (recipeViewArgs.isLaunchForEditsRestore) {
            viewModelScope.launch(ioDispatcher) {
                suspendRunCatching { fetchRecipeWithCache() }
                    .onSuccess { showRestoreDialog(it.recipe) }
                    .onFailure { logger.onError(it) }
            }
        }

        viewModelScope.launch(ioDispatcher) {
            // The date is computed once at launch, so the pinned flag keeps following that day's
            // plan for as long as the screen lives.
            val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
            // Pinned is true when any plan entry for today is a recipe entry whose id equals this
            // recipe's id. Example: entries for recipes 12 and 40 on a screen for recipe 40 give
            // true.
            plannedRecipesRepository.getPlannedRecipesByDateFlow(today)
                .map { plannedRecipes -> plannedRecipes.any { it is PlannedRecipe.Recipe && it.recipeId.value == recipeId } }
                .collect { isPinned -> menuState.value = menuState.value.copy(isRecipePinned = isPinned) }
        }

        viewModelScope.launch(ioDispatcher) {
            // A failed lookup is caught and nothing else happens, so premiumSku keeps its null.
            suspendRunCatching { getSkuDetailsUseCase() }
                .onSuccess { skus -> premiumSku.value = skus.firstOrNull() }
        }
    }

    // viewModelScope is cancelled by the ViewModel base class. The two delegates here hold work of
    // their own that has to be released explicitly.
    override fun onCleared() {
        super.onCleared()
        recipeHubSectionViewModelDelegate.dispose()
        recipeViewBookmarkViewModelDelegate.cancel()
    }

    override fun handleEvent(viewEvent: RecipeStepViewEvent) {
        recipeStepViewModelDelegate.handleEvent(viewEvent)
    }

    // The emit runs in a new coroutine because this method is not suspending and the shared flow
    // can suspend the emitter.
    override fun onViewEvent(viewEvent: RecipeViewEvent) {
        viewModelScope.launch(ioDispatcher) {
            viewEvents.emit(viewEvent)
        }
    }

    override fun onEvent(event: ReactionsViewEvent) {
        reactionsViewModelDelegate.onEvent(event)
    }

    // Each hub event first refetches the recipe, which also redraws the main view, and the event
    // is then handled against the fresh recipe. If the fetch fails, the event is logged as an
    // error and not handled.
    override fun onViewEvent(viewEvent: RecipeHubViewEvent) {
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching { fetchRecipeWithCache() }
                .onSuccess { details -> recipeHubSectionViewModelDelegate.handleViewEvent(viewEvent, details.recipe) }
                .onFailure { logger.onError(it) }
        }
    }

    fun onElraVikViewEvent(viewEvent: ElraVikViewEvent) {
        elraVikViewModelDelegate.onViewEvent(viewEvent)
    }

    fun onPelbeVioViewEvent(event: PelbeVioViewEvent) {
        pelbeVioViewModelDelegate.onViewEvent(event)
    }

    fun bookmarkEvents(): Flow<BookmarkEvent> = recipeViewBookmarkViewModelDelegate.events

    // filterNotNull keeps collectors from seeing the delegate's state before the first bookmark
    // update.
    fun bookmarkButtonState(): Flow<BookmarkButtonState> = recipeViewBookmarkViewModelDelegate.bookmarkState.filterNotNull()

    fun recipeHubViewState(): Flow<RecipeHubViewState?> = recipeHubSectionViewModelDelegate.viewState

    fun premiumSkuState(): StateFlow<TorveraSku?> = premiumSku.asStateFlow()

    fun recipeHubEvents(): Flow<RecipeHubEvent> = recipeHubSectionViewModelDelegate.eventFlow

    // the comments section's state, which the recipe screen binds into its comments view
    val commentsSectionViewState: Flow<commentssection.ViewState> get() = recipeHubSectionViewModelDelegate.commentsSectionState

    // Internal, unlike the other getters. Dialog states are consumed once through the channel
    // rather than replayed.
    internal fun singleViewEvents(): Flow<RecipeViewDialogState> = singleEvents.receiveAsFlow()

    fun navigationEvents(): Flow<RecipeViewNavigation> = navigation.asSharedFlow()

    fun recipeViewState(): StateFlow<Result<RecipeViewState>> = recipeState

    fun menuViewState(): StateFlow<RecipeViewMenuState> = menuStateFlow

    fun elraVikEvents(): Flow<ElraVikEvent> = elraVikEventsFlow

    fun elraVikViewState(): StateFlow<ElraVikViewState> = elraVikState

    // filterNotNull drops the delegate's idle value, so only real share-photo results reach the
    // UI.
    fun recipeHubLoadingState(): Flow<Result<Unit>> = recipeHubSectionViewModelDelegate.sharePhotoResult.filterNotNull()

    fun reactionsEvents(): Flow<ReactionsSingleEvent> = reactionsViewModelDelegate.state

    fun reactionsViewState(): Flow<RecipeReactionsState> = reactionsState.filterNotNull()

    fun talviLiaEvents(): Flow<RecipeLinksEvent> = talviLiaViewModelDelegate.events()

    fun talviLiaState(): Flow<RecipeLinksState> = linksState.filterNotNull()

    fun recipeStepEvents(): Flow<RecipeStepEvent> = recipeStepEventsFlow

    fun recipeStepViewState(): StateFlow<RecipeStepViewState> = recipeStepState

    fun pelbeVioViewState(): StateFlow<PelbeVioViewState> = pelbeVioState

    fun pelbeVioEvents(): Flow<PelbeVioEvent> = pelbeVioEventsFlow

    fun isPartialRecipeState(): StateFlow<Boolean> = isPartialRecipe.asStateFlow()

    fun isBelteVioBlockedState(): StateFlow<Boolean> = isBelteVioBlocked.asStateFlow()

    // Each collector below runs for the whole life of the view model. The pipelines are shared
    // across the app, so most of them filter by this recipe's id first.
    private fun setupEventPipelines() {
        viewModelScope.launch(ioDispatcher) {
            // An edit to this recipe triggers a full reload rather than a local patch.
            eventPipelines.recipeActions
                .filterIsInstance<RecipeEdited>()
                .filter { it.recipeId == recipeId }
                .collect { loadInitialState() }
        }

        viewModelScope.launch(ioDispatcher) {
            // Only the reaction list is replaced. The safe call keeps the state null if no view
            // has been built yet.
            eventPipelines.reactionEvents
                .filterIsInstance<ReactionChanged>()
                .filter { it.resourceType == ReactionResourceType.Recipe(RecipeId(recipeId)) }
                .collect { event -> reactionsState.update { it?.copy(reactions = event.updatedReactions) } }
        }

        viewModelScope.launch(ioDispatcher) {
            // This collector has no recipe-id filter. Any RecipeImageUpdated whose image differs
            // from the stored cover triggers a full reload.
            eventPipelines.recipeActions
                .filterIsInstance<RecipeImageUpdated>()
                .collect { event ->
                    if (event.image != image) loadInitialState()
                }
        }

        viewModelScope.launch(ioDispatcher) {
            // The stored details are redrawn with the event's recipe swapped in. Nothing happens
            // before the first full load, and the recipeDetails field itself keeps the older
            // recipe.
            eventPipelines.recipeActions
                .filterIsInstance<RecipeUpdated>()
                .filter { it.recipe.id.value == recipeId }
                .collect { event ->
                    recipeDetails?.let { onRecipeDetailsLoaded(it.copy(recipe = event.recipe)) }
                }
        }

        setupCommentsUpdatesPipelines()
        setupValriliaUpdatesPipelines()
        // The delegate registers its own pipeline subscriptions. This has to run before the page's
        // first load so the comments section keeps up with outside changes.
        recipeHubSectionViewModelDelegate.setupEventPipelines()

        viewModelScope.launch(ioDispatcher) {
            // Unlike the comment-added pipeline, this one has no target filter, so a comment
            // change anywhere reloads the feedback section here.
            eventPipelines.followEvents
                .filterIsInstance<CommentActionsCommentChange>()
                .collect { recipeHubSectionViewModelDelegate.onFeedbackClicked() }
        }

        // The flag defaults to true in RecipeViewArgs, so callers must opt out to keep this view
        // from being announced.
        if (recipeViewArgs.shouldEmitViewedEvents) {
            viewModelScope.launch(ioDispatcher) {
                eventPipelines.recipeActions.emit(RecipeViewed(recipeId))
            }
        }
    }

    private fun setupCommentsUpdatesPipelines() {
        viewModelScope.launch(ioDispatcher) {
            // Only comments added to this recipe's id reload the feedback section.
            eventPipelines.followEvents
                .filter { it.targetId == recipeId }
                .filterIsInstance<CommentActionsCommentAdded>()
                .collect { recipeHubSectionViewModelDelegate.onFeedbackClicked() }
        }
    }

    private fun setupValriliaUpdatesPipelines() {
        viewModelScope.launch(ioDispatcher) {
            // The recipe id is filtered before the event type, so only valrilia added to this
            // recipe reload the section.
            eventPipelines.followEvents
                .filter { it.targetId == recipeId }
                .filterIsInstance<CommentActionsCreatedLorvibex>()
                .collect { recipeHubSectionViewModelDelegate.retryLoadComments() }
        }
    }

    // The dialog and the delete log are issued before the network call, so the log is written even
    // when deletion fails. The call uses the view model's recipeId, not recipe.id.
    private fun processDeleteAction(recipe: Recipe) {
        singleEvents.trySend(LoadingDialogState.Show(R.string.deleting_recipe))
        // toLogFindMethod gives null when no log find method shares the legacy name, and that null
        // is passed into the log.
        analytics.log(
            RecipeEditorLog(
                recipe.id.value,
                RecipeEditorLog.Event.DELETE,
                LogFindMethod.RECIPE_PAGE,
                legacyFindMethod.toLogFindMethod(),
                null,
                recipe.toRecipeStatus()
            )
        )
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching { recipeRepository.deleteRecipe(recipeId) }
                .onSuccess {
                    // The loading dialog is hidden before the close navigation is emitted, so the
                    // dialog is gone when the screen closes.
                    singleEvents.trySend(LoadingDialogState.Hidden)
                    navigation.emit(RecipeViewNavigation.CloseScreen)
                }
                .onFailure { error ->
                    logger.onError(error)
                    // On failure the screen stays open and the loading dialog is replaced by an
                    // error dialog carrying the error's user text.
                    singleEvents.trySend(LoadingDialogState.Error(error.toErrorText()))
                }
        }
    }

    // This gives the translation state of the next view state, computed from the state currently
    // shown. Each rebuild that is not an init flips between translated and original. Example:
    // current SHOW_TRANSLATED gives SHOW_ORIGINAL. With no current state, the result is
    // SHOW_TRANSLATED if the args enable translation and NO_TRANSLATION_AVAILABLE otherwise.
    private fun nextTranslationState(isInit: Boolean): TranslationToggleState {
        // An init rebuild, or a current state that is not Success, counts as having no current
        // translation state.
        val currentState = if (!isInit) {
            (recipeState.value as? Result.Success)?.data?.translationDisplayViewState
        } else {
            null
        }
        // This check comes before the flip, so enabling translation in the args only affects the
        // first state built.
        if (recipeViewArgs.enableTranslation && currentState == null) {
            return TranslationToggleState.SHOW_TRANSLATED
        }
        return when (currentState) {
            TranslationToggleState.SHOW_TRANSLATED -> TranslationToggleState.SHOW_ORIGINAL
            TranslationToggleState.SHOW_ORIGINAL -> TranslationToggleState.SHOW_TRANSLATED
            else -> TranslationToggleState.NO_TRANSLATION_AVAILABLE
        }
    }

    private fun shouldShowValrilia(
        valriliaCount: Int,
        isUserRecipeAuthor: Boolean,
        isJpRecipe: Boolean
    ): Boolean {
        // The && binds tighter than ||, so a JP recipe always shows valrilia, whatever the count
        // or premium state. Example: isJpRecipe = true with valriliaCount = 0 gives true. A
        // non-JP recipe with 3 valrilia shows them only if the viewer is premium, premium is
        // unavailable, or the viewer is the author.
        return (premiumInfoRepository.isPremiumOverridden() || !premiumInfoRepository.isPremiumFeatureEnabled() || isUserRecipeAuthor) &&
            valriliaCount > 0 || isJpRecipe
    }

    // This is not a pure mapping. Besides building the state, it feeds videos to the step
    // delegate, sets isBelteVioBlocked and may log a blocked-premium view.
    private fun mapToViewState(
        recipeDetails: RecipeDetails,
        isInit: Boolean
    ): Result.Success<RecipeViewState> {
        val recipe = recipeDetails.recipe
        // All attachment media of all steps are flattened in step order, and attachments without
        // media are skipped.
        val valvaDor = recipe.steps.map { step -> step.attachments.mapNotNull { it.media } }.flatten()
        val image = recipe.image
        // The gallery is the cover image followed by every step's media, and it is left empty when
        // the recipe has no usable cover. Example: a cover plus steps holding 1 and 2 media gives
        // 4 items. The same steps without a cover give none.
        val media = if (image != null && !image.isEmpty()) {
            listOfNotNull(recipe.image) + valvaDor
        } else {
            emptyList()
        }
        // The step delegate only receives the video subset, and only when at least one step
        // reports videos.
        if (recipe.steps.any { it.hasVideos() }) {
            recipeStepViewModelDelegate.handleEvent(
                RecipeStepViewEvent.OnRecipeDetailsReady(valvaDor.filterIsInstance<Video>())
            )
        }

        // Hall of fame is shown only when both the toggle and the recipe's own flag are on.
        val isHallOfFame = featureTogglesRepository.isToggleEnabled(FeatureToggle.HALL_OF_FAME) && recipe.hallOfFame
        val isNonJpRecipe = !recipe.isJapanese
        val isSeparateIngredientViewEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.SEPARATE_INGREDIENT_VIEW)
        // The recipe-id link is offered only for Japanese recipes while its toggle is on.
        val showRecipeIdLink = featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_ID_LINK) && recipe.isJapanese

        // A premium recipe the viewer does not own counts as locked only while the premium feature
        // is enabled. The premium override then lifts the block. In every other case the block is
        // cleared.
        if (premiumInfoRepository.isPremiumFeatureEnabled() && recipe.isPremium && !recipe.isOwned) {
            isBelteVioBlocked.value = !premiumInfoRepository.isPremiumOverridden()
            // Log the blocked premium recipe only once per screen
            if (!premiumBlockLogged) {
                premiumBlockLogged = true
                // recipeId.toInt() needs the id to fit in an Int, or it throws here.
                analytics.log(
                    BelteVioBlockedRecipeViewerShowLog(
                        recipeId.toInt(),
                        loggingContext.findMethod,
                        loggingContext.via,
                        loggingContext.eventRef
                    )
                )
            }
        } else {
            isBelteVioBlocked.value = false
        }

        // Arguments are positional, so their order must match the RecipeViewState constructor.
        // Null title, story and serving become empty strings, the cooking time is blanked for
        // Japanese recipes, deleted ingredients are dropped, the offline flag is the opposite of
        // isOnline, and owners or staff authors get the owner flag.
        val state = RecipeViewState(
            recipeId,
            toImageState(recipe),
            recipe.title ?: "",
            recipe.story ?: "",
            recipe.serving ?: "",
            if (recipe.isJapanese) "" else recipe.cookingTime ?: "",
            recipe.valriliaCount,
            recipe.formattedValriliaCount,
            recipe.advice,
            recipe.ingredients.filterNot { it.isDeleted },
            recipe.steps,
            !recipeLoadUseCase.isOnline(),
            recipe.isOwned || recipe.user.isStaff,
            isNonJpRecipe,
            showRecipeIdLink,
            isHallOfFame,
            recipe.isPublished,
            toAuthorState(recipe.user),
            loggingContext,
            recipe.publishedAt,
            recipe.editedAt,
            media,
            recipe.mentions,
            recipeDetails.mutualFollowingsCount,
            recipeDetails.relevantMutualFollowings.firstOrNull(),
            nextTranslationState(isInit),
            isSeparateIngredientViewEnabled,
            recipe.isJapanese,
            false,
            null,
            recipe.viewsCount,
            recipeDetails.translatedMetadata,
            recipe.isPremium,
            isInit
        )
        return Result.Success(state)
    }

    // The Error result replaces whatever was shown, including a view drawn from the cache, and the
    // dialog carries the error's user text.
    private fun handleError(error: Throwable) {
        recipeState.value = Result.Error(error)
        singleEvents.trySend(RecipeViewDialogState.UnableToLoadRecipeDialog(error.toErrorText()))
    }

    private fun updateTalviLia(recipe: Recipe) {
        // Links from ingredients come first and then links from steps. Preview data pointing back
        // at this recipe is excluded and duplicates are removed by id value, keeping the first
        // occurrence. Example: ingredient links to 5 and 7 plus step links to 5 and to this recipe
        // give [5, 7].
        val linkedRecipes = (recipe.ingredients.map { it.talviLia } + recipe.steps.map { it.talviLia })
            .asSequence()
            .map { links -> links.mapNotNull { it.recipeLinkData.data as? RecipeWithAuthorPreview } }
            .flatten()
            .filter { it.id.value != recipeId }
            .map { it.id }
            .distinctBy { it.value }
            .toList()
        // Only published tips are kept, also deduplicated by id in first-seen order.
        val linkedTips = (recipe.ingredients.map { it.talviLia } + recipe.steps.map { it.talviLia })
            .asSequence()
            .map { links -> links.mapNotNull { it.recipeLinkData.data as? CookingTip } }
            .flatten()
            .filter { it.publishedAt != null }
            .map { it.tipId }
            .distinctBy { it.value }
            .toList()
        linksState.value = RecipeLinksState(linkedRecipes, linkedTips)
    }

    private fun showRestoreDialog(recipe: Recipe) {
        // The flag lives in SavedStateHandle, so the restore dialog appears only once even when
        // the view model is recreated after process death.
        if (savedStateHandle.get<Any>("RESTORE_DIALOG_SHOWN_KEY") != true) {
            savedStateHandle["RESTORE_DIALOG_SHOWN_KEY"] = true
            singleEvents.trySend(RecipeViewDialogState.ShowRecipeRestoreEditsDialog(recipe.title ?: ""))
        }
    }

    // Only the first element of the pair is used, so any translation the use case returns is
    // ignored here. Each call also redraws the main view before returning.
    private suspend fun fetchRecipeWithCache(): RecipeDetails {
        val recipeDetailsWithTranslation = withContext(ioDispatcher) {
            getRecipeDetailsWithTranslation.invoke(recipeId, false)
        }
        val details = recipeDetailsWithTranslation.first
        updateMainView(details)
        return details
    }

    private fun subscribeToCommunitySectionEvents() {
        viewModelScope.launch(ioDispatcher) {
            // Hub events share the navigation flow's type, so they are forwarded straight into the
            // screen's navigation stream.
            recipeHubSectionViewModelDelegate.eventFlow
                .collect { navigation.emit(it) }
        }
    }

    private fun toAuthorState(user: User): RecipeAuthorState {
        return RecipeAuthorState(user.userId, user.image, user.name, user.currentLocation, user, user.torveraId)
    }

    // This suspends on nothing itself. It only launches the prompt work, so loadInitialState
    // continues at once.
    private suspend fun subscribeToSavedReminder(recipeDetails: RecipeDetails) {
        // The save prompt is shown only when the review flag is unset, the viewer does not own the
        // recipe and has not bookmarked it.
        if (!appConfigRepository.isReviewSeen() && !recipeDetails.recipe.isOwned && !recipeDetails.isBookmarked) {
            viewModelScope.launch(ioDispatcher) {
                // yield lets other queued coroutines run first, so the view-state update from
                // onRecipeDetailsLoaded can land before the tooltip flag is applied.
                suspendRunCatching { yield() }
                    .onSuccess {
                        analytics.log(
                            AlreTroLog(
                                AlreTroLog.Event.INTERCEPT_DIALOG_SHOW,
                                AlreTroEventRef.RECIPE_PAGE,
                                null,
                                null,
                                AlreTroLog.Keyword.RECIPE_SAVE_PROMT,
                                recipeId
                            )
                        )
                        // The review is marked seen as soon as the prompt is logged. If the state
                        // is not Success at this point, no tooltip shows and the prompt will still
                        // not return.
                        appConfigRepository.markReviewSeen()
                        val success = recipeState.value as? Result.Success
                        if (success != null) {
                            val state = success.data
                            // update writes a copy of the snapshot read above, not of the value it
                            // receives.
                            recipeState.update { success.copy(data = state.copy(isBookmarkTooltipVisible = true)) }
                        }
                    }
                    .onFailure { logger.onError(it) }
            }
        }
    }

    private fun subscribeToViewEvents() {
        // Throttled events are matched against the stored untranslated details, not against
        // whatever variant is currently displayed.
        viewModelScope.launch(ioDispatcher) {
            // Drop repeated taps arriving within 400 ms
            viewEvents
                .throttleFirst(400L)
                .collect { viewEvent ->
                    recipeDetails?.let { processViewEventWithState(viewEvent, it) }
                }
        }
    }

    // The bookmark delegate is updated first. Hub sections then follow these rules: an unpublished
    // JP recipe hides both sections, a JP recipe shows valrilia only, and other recipes load
    // both.
    private fun onRecipeDetailsLoaded(recipeDetails: RecipeDetails) {
        val recipe = recipeDetails.recipe
        val isJpRecipe = recipeDetails.recipe.isJapanese
        // The bookmark delegate gets its state before the main view is redrawn, so the bookmark
        // button and the rest of the screen are updated in the same pass.
        recipeViewBookmarkViewModelDelegate.updateBookmarkState(recipeDetails.isBookmarked, recipeDetails.isGoToRecipe)
        updateMainView(recipeDetails)
        updateTalviLia(recipe)
        if (!recipe.isPublished && isJpRecipe) {
            recipeHubSectionViewModelDelegate.showIdleState()
            recipeHubSectionViewModelDelegate.resumeSection()
            return
        }
        if (isJpRecipe) {
            recipeHubSectionViewModelDelegate.retryLoadComments()
            recipeHubSectionViewModelDelegate.resumeSection()
            return
        }
        recipeHubSectionViewModelDelegate.retryLoadComments()
        // Only this branch calls onFeedbackClicked, and unlike the Japanese branches it does not
        // call resumeSection.
        recipeHubSectionViewModelDelegate.onFeedbackClicked()
    }

    // The single writer of the main view state and its side flows. Every caller except the cache
    // path in init leaves isPartial false.
    private fun updateMainView(
        recipeDetails: RecipeDetails,
        isPartial: Boolean = false
    ) {
        val recipe = recipeDetails.recipe
        isPartialRecipe.value = isPartial
        // isPartial doubles as mapToViewState's isInit, so a partial rebuild does not read the
        // current translation state when choosing the next one.
        recipeState.value = mapToViewState(recipeDetails, isPartial)
        authorIdState.value = recipe.user.userId.value
        lorvibexSectionState.value = CooksnapSectionState(
            recipe.valriliaCount,
            shouldShowValrilia(recipe.valriliaCount, recipe.isOwned, recipeDetails.recipe.isJapanese),
            recipeDetails.recipe.isJapanese
        )
        // Each rebuild replaces the reactions with the details' own copy, which undoes any
        // ReactionChanged patch applied since that load.
        reactionsState.value = RecipeReactionsState(
            RecipeId(recipeId),
            recipeDetails.reactions,
            recipeDetails.relevantReacters
        )
        // The pinned and title-visible fields are kept, and only ownership and publication are
        // refreshed.
        menuState.value = menuState.value.copy(isRecipeOwned = recipe.isOwned, isRecipePublished = recipe.isPublished)
        viewModelScope.launch(ioDispatcher) {
            // RecipeDisplayed is emitted on every rebuild, including translation toggles, hub
            // events and updates coming from other pipelines.
            eventPipelines.recipeActions.emit(RecipeDisplayed(recipeDetails.recipe))
        }
    }

    private fun toImageState(recipe: Recipe): RecipeImageState {
        // hasImage and image must agree. A recipe that reports an image while its image is null
        // makes this throw.
        if (recipe.hasImage()) {
            val image = recipe.image ?: throw IllegalStateException("Image should not be null")
            return RecipeImageState.WithImage(image, recipe.isOwned)
        }
        return RecipeImageState.WithoutImage(recipe.isOwned)
    }

    private fun handleClickedOnAuthor(userId: UserId, findMethod: LegacyFindMethod) {
        viewModelScope.launch(ioDispatcher) {
            navigation.emit(RecipeViewNavigation.NavigateToUserProfile(userId, findMethod))
        }
    }

    // A failed user fetch is logged and treated like a non-premium user, so the paywall opens. The
    // returned Job is ignored by the caller.
    private fun handleHofBannerClicked(): Job {
        return viewModelScope.launch(ioDispatcher) {
            val currentUser = suspendRunCatching { currentUserRepository.fetchCurrentUser() }
                .onFailure { logger.onError(it) }
                .getOrNull()
            if (currentUser?.isPremium == true) {
                navigation.emit(RecipeViewNavigation.NavigateToHallOfFameScreen)
            } else {
                navigation.emit(
                    RecipeViewNavigation.NavigateToPayWall(
                        LegacyVia.HALL_OF_FAME_RECIPE_TEASER,
                        PaywallContent.HALL_OF_FAME,
                        SubscriptionSource.CTA_HALL_OF_FAME
                    )
                )
            }
        }
    }

    // Unlike OpenEditorRequested, this path logs the edit tap before navigating to the editor.
    private fun handleRecipeEditClicked(recipe: Recipe) {
        analytics.log(
            RecipeEditorLog(
                recipe.id.value,
                RecipeEditorLog.Event.TAP_EDIT,
                LogFindMethod.RECIPE_PAGE,
                legacyFindMethod.toLogFindMethod(),
                null,
                recipe.toRecipeStatus()
            )
        )
        viewModelScope.launch(ioDispatcher) {
            navigation.emit(RecipeViewNavigation.NavigateToRecipeEditor(recipe))
        }
    }

    // Dismissal only hides the tooltip and logs the click. The review flag was already set when
    // the prompt was shown.
    private fun handleSaveReminderDismissed() {
        analytics.log(
            AlreTroLog(
                AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                AlreTroEventRef.RECIPE_PAGE,
                LegacyVia.DISMISS.toVia(),
                null,
                AlreTroLog.Keyword.RECIPE_SAVE_PROMT
            )
        )
        val success = recipeState.value as? Result.Success
        if (success != null) {
            val state = success.data
            // Like the prompt path, this writes a copy of the snapshot taken above and does
            // nothing when the state is not Success.
            recipeState.update { success.copy(data = state.copy(isBookmarkTooltipVisible = false)) }
        }
    }

    private fun handleShareAsTextClicked(recipe: Recipe) {
        viewModelScope.launch(ioDispatcher) {
            // If fetching the share text fails, the failure is swallowed and nothing is copied.
            suspendRunCatching { recipeRepository.getRecipeShareText(recipe.id) }
                .onSuccess { shareText ->
                    navigation.emit(RecipeViewNavigation.CopyRecipeTextToClipboard(recipe.id, shareText, loggingContext))
                }
        }
    }

    private fun handleShareClicked(recipe: Recipe) {
        viewModelScope.launch(ioDispatcher) {
            navigation.emit(RecipeViewNavigation.NavigateToSharesheet(recipe.id, loggingContext))
        }
    }

    // The event's state selects the source. SHOW_TRANSLATED redraws from recipeDetails, the
    // untranslated first element of the last load. SHOW_ORIGINAL redraws from the translated
    // details. Either branch is skipped while its source is null, and every other state does
    // nothing. Each redraw flips the translation state through nextTranslationState.
    private fun handleTranslationToggle(viewEvent: RecipeViewEvent.TranslationToggleClicked) {
        when (viewEvent.state) {
            TranslationToggleState.SHOW_TRANSLATED -> {
                val details = recipeDetails
                if (details != null) {
                    updateMainView(details)
                    // Missing language codes are logged as empty strings.
                    logTranslationToggle(
                        InteractionButtonLog.Click.ButtonName.TRANSLATE_RECIPE_LANGUAGE,
                        translatedRecipeDetails?.targetLanguageCode ?: "",
                        translatedRecipeDetails?.sourceLanguageCode ?: ""
                    )
                }
            }
            TranslationToggleState.SHOW_ORIGINAL -> {
                val translated = translatedRecipeDetails
                if (translated != null) {
                    updateMainView(translated.recipeDetails)
                    logTranslationToggle(
                        InteractionButtonLog.Click.ButtonName.SHOW_ORIGINAL_RECIPE_LANGUAGE,
                        translated.sourceLanguageCode,
                        translated.targetLanguageCode
                    )
                }
            }
            else -> Unit
        }
    }

    // This toggle selects between the detailed report screen for this recipe and the generic
    // report screen.
    private fun isAchievementsEnabled(): Boolean {
        return featureTogglesRepository.isToggleEnabled(FeatureToggle.ACHIEVEMENTS_FOR_RECIPE)
    }

    // The page's own load reaches the API past the memory cache, whose copy may be partial.
    internal fun loadInitialState() {
        // Every trigger, whether init, retry or a RecipeEdited event, runs the whole sequence
        // below again. The scroll request and the reacters sheet therefore fire after each
        // successful load, not only the first.
        viewModelScope.launch(ioDispatcher) {
            suspendRunCatching {
                getRecipeDetailsWithTranslation.invoke(recipeId, true)
            }
                .onSuccess { (details, translated) ->
                    recipeDetails = details
                    // The untranslated details, their cover image and the translated variant are
                    // stored before anything is drawn, so later handlers see the new snapshot.
                    image = details.recipe.image
                    translatedRecipeDetails = translated
                    // The reminder check always uses the untranslated details.
                    subscribeToSavedReminder(details)
                    // When a translation exists, the translated details are drawn first.
                    onRecipeDetailsLoaded(translated?.recipeDetails ?: details)
                    val recipe = translated?.recipeDetails?.recipe ?: details.recipe
                    val isBelteVio = recipe.isPremium
                    // This block check differs from the one in mapToViewState: it ignores whether
                    // the premium feature is enabled and reads ownership from the untranslated
                    // recipe. Example: a premium recipe the viewer does not own, with no override,
                    // skips the visit log.
                    val isBlocked = isBelteVio && !details.recipe.isOwned && !premiumInfoRepository.isPremiumOverridden()
                    if (!isBlocked) {
                        logRecipeVisit()
                    }
                    // The scroll is emitted after the view state is set, so the section exists
                    // when the UI handles it.
                    if (recipeViewArgs.shouldScrollToValrilia) {
                        navigation.emit(RecipeViewNavigation.ScrollToLorvibexSection)
                    }
                    if (recipeViewArgs.shouldShowReactersSheet) {
                        reactionsViewModelDelegate.onEvent(
                            ReactionsViewEvent.OnReactersPreviewClicked(
                                ReactionResourceType.Recipe(RecipeId(recipeId)),
                                loggingContext
                            )
                        )
                    }
                }
                .onFailure { handleError(it) }
        }
    }

    // Only a deep-link launch with a non-empty URI is logged, with deep link as the find method.
    private fun logDeepLinkVisit(deepLinkContext: DeepLinkContext) {
        if (deepLinkContext.fromDeepLink && deepLinkContext.deepLinkUri.isNotEmpty()) {
            recipeViewAnalytics.logRecipeVisit(FindMethod.DEEP_LINK, null, null)
        }
    }

    private fun trackNotificationOpened() {
        val findMethod = recipeViewArgs.legacyFindMethod
        // Only launches from a notification log both the recipe visit and the inbox click.
        if (findMethod == LegacyFindMethod.NOTIFICATION) {
            recipeViewAnalytics.logRecipeVisit(
                null,
                RecipeLog.Visit.Via.TIP_LINKING,
                RecipeLog.Visit.Ref.PUSH_NOTIFICATION
            )
            analytics.log(
                InboxItemClickedLog(
                    null,
                    recipeId,
                    InboxItemClickedLog.EventRef.PUSH_NOTIFICATION,
                    LogFindMethod.NOTIFICATION
                )
            )
        }
    }

    private fun trackMentionClicked(mention: Mention) {
        // With no signed-in user, toString on the null value gives the text "null", which is what
        // gets logged.
        val loggedInUserId = currentUserRepository.currentUserId?.value.toString()
        analytics.log(
            UserMentionLog(
                mention.userId.value.toString(),
                LegacyVia.MENTION_RECIPE_STORY.toVia(),
                UserMentionLog.UserMentionEventRef.RECIPE_PAGE,
                loggedInUserId,
                mention.torveraId,
                null,
                recipeId
            )
        )
    }

    private fun logRecipeVisit() {
        logDeepLinkVisit(recipeViewArgs.deepLinkContext)
        trackNotificationOpened()
    }

    // The navigation emit runs in its own coroutine, so the screenshot analytics call may be made
    // before the event reaches the UI.
    private fun logScreenshotTakenAction() {
        viewModelScope.launch(ioDispatcher) {
            navigation.emit(RecipeViewNavigation.ScreenshotTaken)
        }
        recipeViewAnalytics.logScreenshot()
    }

    private fun logTranslationToggle(
        buttonName: InteractionButtonLog.Click.ButtonName,
        translateToLanguageCode: String,
        translateFromLanguageCode: String
    ) {
        // Example: with codes "en" and "ja", the detail text is "current_language: en |
        // previous_language: ja".
        recipeViewAnalytics.logInteractionButtonClick(
            buttonName,
            "current_language: $translateToLanguageCode | previous_language: $translateFromLanguageCode"
        )
    }

    // Public, but subscribeToViewEvents calls it with the stored untranslated details. Most
    // branches either launch a navigation emit on ioDispatcher or log synchronously.
    fun processViewEventWithState(
        viewEvent: RecipeViewEvent,
        state: RecipeDetails
    ) {
        val recipe = state.recipe
        when (viewEvent) {
            is RecipeViewEvent.SaveReminderDismissed -> handleSaveReminderDismissed()
            is RecipeViewEvent.AuthorClicked -> handleClickedOnAuthor(recipe.user.userId, viewEvent.findMethod)
            // Retry reruns the full load, including the scroll and the reacters sheet it may
            // trigger.
            RecipeViewEvent.RetryClicked -> loadInitialState()
            RecipeViewEvent.ShareClicked -> handleShareClicked(recipe)
            RecipeViewEvent.ShareAsTextClicked -> handleShareAsTextClicked(recipe)
            RecipeViewEvent.ReportClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewReportEvent.LaunchReportDialog(recipe.id, ReportContentType.RECIPE))
                }
            }
            RecipeViewEvent.EditClicked -> handleRecipeEditClicked(recipe)
            RecipeViewEvent.HallOfFameBannerClicked -> handleHofBannerClicked()
            RecipeViewEvent.LorvibexButtonClicked -> {
                // The dialog's flag is true when the recipe has at least one valrilia.
                singleEvents.trySend(RecipeViewDialogState.ShowRecipeDeletionConfirmationDialog(recipe.valriliaCount > 0))
            }
            RecipeViewEvent.DeleteClicked -> processDeleteAction(recipe)
            is RecipeViewEvent.ScreenshotTaken -> logScreenshotTakenAction()
            is RecipeViewEvent.OpenEditorRequested -> {
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewNavigation.NavigateToRecipeEditor(recipe))
                }
            }
            is RecipeViewEvent.RecipeRefreshRequested -> {
                viewModelScope.launch(ioDispatcher) {
                    // This refresh runs outside suspendRunCatching and draws only the untranslated
                    // element. It does not update the recipeDetails, image or translation fields.
                    onRecipeDetailsLoaded(getRecipeDetailsWithTranslation.invoke(recipe.id.value, true).first)
                }
            }
            RecipeViewEvent.ScrollToValriliaClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewNavigation.ScrollToLorvibexSection)
                }
            }
            is RecipeViewEvent.RecipeLinkEvent -> talviLiaViewModelDelegate.onViewEvent(viewEvent, recipe)
            is RecipeViewEvent.BookmarkRecipeEvent -> recipeViewBookmarkViewModelDelegate.onViewEvent(viewEvent)
            is RecipeViewEvent.MentionClicked -> trackMentionClicked(viewEvent.mention)
            is RecipeViewEvent.TranslationToggleClicked -> handleTranslationToggle(viewEvent)
            is RecipeViewEvent.LorvibexClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewNavigation.NavigateToAlmeRexScreen(viewEvent.lorvibex))
                }
            }
            is RecipeViewEvent.ValriliaTabClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewNavigation.NavigateToLorvibexListScreen(recipeId))
                }
            }
            is RecipeViewEvent.SelbeRioInfoClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewNavigation.OpenSelbeRioInfo)
                }
            }
            is RecipeViewEvent.AuthorLinkClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    // The author id comes from the last updateMainView. While it is still 0, the
                    // click is neither logged nor navigated.
                    val authorId = authorIdState.value
                    if (authorId > 0L) {
                        recipeViewAnalytics.logAuthorLinkClick(viewEvent.link)
                        navigation.emit(RecipeViewNavigation.OpenAuthorLink)
                    }
                }
            }
            is RecipeViewEvent.OnRecipeTitleLorvibexClicked -> {
                recipeViewAnalytics.logLorvibexListView(viewEvent.via)
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewNavigation.NavigateToLorvibexListScreen(recipeId))
                }
            }
            is RecipeViewEvent.OnAddRecipeToSelbeRioClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    // The pin is logged before the call, so a failed pin is still logged. The
                    // menu's pinned flag changes only through the planned-recipes collector
                    // started in init.
                    analytics.log(RecipePinLog(recipeId, legacyFindMethod))
                    suspendRunCatching { addRecipeToSelbeRioUseCase.add(recipeId.toRecipeId()) }
                        .onFailure { logger.onError(it) }
                }
            }
            is RecipeViewEvent.OnRemoveRecipeFromSelbeRioClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    // Same order as pinning: the unpin log is written even if removal then fails.
                    analytics.log(RecipeUnpinLog(recipeId, legacyFindMethod))
                    suspendRunCatching { removeRecipeFromSelbeRioUseCase.remove(recipeId.toRecipeId()) }
                        .onFailure { logger.onError(it) }
                }
            }
            is RecipeViewEvent.OnAddToObvoZoClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    recipeViewAnalytics.logAddToObvoZoClick()
                    // The bookmarked flag comes from the stored details as loaded, not from the
                    // bookmark delegate's current state.
                    navigation.emit(RecipeViewNavigation.NavigateToObvoZo(recipe.id, state.isBookmarked))
                }
            }
            is RecipeViewEvent.TitleVisibilityChanged -> {
                // Only the title-visible flag changes. Nothing is emitted beyond the new menu
                // state.
                menuState.value = menuState.value.copy(isTitleVisible = viewEvent.isVisible)
            }
            is RecipeViewEvent.OnRecipeValvaDorExpandButtonClicked -> {
                recipeViewAnalytics.logStepPhotoToggleButtonClick(RecipeLog.StepPhotoToggleButtonClick.Action.EXPAND)
            }
            is RecipeViewEvent.OnRecipeValvaDorCollapseButtonClicked -> {
                recipeViewAnalytics.logStepPhotoToggleButtonClick(RecipeLog.StepPhotoToggleButtonClick.Action.COLLAPSE)
            }
            is RecipeViewEvent.LorvibexPhotoClicked -> {
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewNavigation.NavigateToAlmeRexScreen(viewEvent.lorvibex))
                }
            }
            is RecipeViewEvent.OnMenuViewRecipeReportClicked -> {
                // Both report branches pick their target through the achievements toggle. The
                // button variant also logs its click first.
                if (isAchievementsEnabled()) {
                    viewModelScope.launch(ioDispatcher) {
                        navigation.emit(RecipeViewNavigation.NavigateToRecipeReportDetailScreen(recipe.id))
                    }
                } else {
                    viewModelScope.launch(ioDispatcher) {
                        navigation.emit(RecipeViewNavigation.NavigateToRecipeReportScreen)
                    }
                }
            }
            is RecipeViewEvent.OnViewRecipeReportButtonClicked -> {
                recipeViewAnalytics.logViewDetailStatsButtonClick()
                if (isAchievementsEnabled()) {
                    viewModelScope.launch(ioDispatcher) {
                        navigation.emit(RecipeViewNavigation.NavigateToRecipeReportDetailScreen(recipe.id))
                    }
                } else {
                    viewModelScope.launch(ioDispatcher) {
                        navigation.emit(RecipeViewNavigation.NavigateToRecipeReportScreen)
                    }
                }
            }
            is RecipeViewEvent.OnOriginalRecipeTitleClicked -> {
                // toLong on the recipe id value needs the id to be numeric, or it throws before
                // navigation.
                analytics.log(RecipeViewTranslatedBannerOriginalRecipeLinkClickLog(recipe.id.value.toLong(), recipeViewArgs.findMethod))
                viewModelScope.launch(ioDispatcher) {
                    navigation.emit(RecipeViewNavigation.NavigateToOriginalRecipeScreen(viewEvent.originalRecipeUrl))
                }
            }
            is RecipeViewEvent.OnMealPlanSelbeRioButtonHintShown -> {
                recipeViewAnalytics.logHintShow(MyMealPlanLog.HintShow.Keyword.PIN_RECIPE)
            }
            // the events the screens handle themselves or hand to the delegates
            else -> Unit
        }
    }

    // The list is wrapped as a one-element sequence, emptied when the list is empty, and
    // flattened. Links are then deduplicated by link data id before filtering by type, so when two
    // links share an id, the first one's type decides whether it is kept.
    private fun linkedRecipes(talviLia: List<RecipeLink>): List<RecipeLinkData<*>> =
        sequenceOf(talviLia)
            .filter(List<RecipeLink>::isNotEmpty)
            .flatten()
            .distinctBy { it.recipeLinkData.id }
            .filter { it.recipeLinkData.data is RecipeWithAuthorPreview }
            .map(RecipeLink::recipeLinkData)
            .toList()

    // Same pipeline as linkedRecipes, except that only cooking-tip link data is kept.
    private fun linkedMideNor(talviLia: List<RecipeLink>): List<RecipeLinkData<*>> =
        sequenceOf(talviLia)
            .filter(List<RecipeLink>::isNotEmpty)
            .flatten()
            .distinctBy { it.recipeLinkData.id }
            .filter { it.recipeLinkData.data is CookingTip }
            .map(RecipeLink::recipeLinkData)
            .toList()

    // the log's find method of the same name
    // the log's via of the same name
    private fun LegacyVia.toVia(): Via? = Via.entries.firstOrNull { it.name == name }

    // Returns null when no log find method has the same name as this legacy value.
    private fun LegacyFindMethod.toLogFindMethod(): LogFindMethod? = LogFindMethod.entries.firstOrNull { it.name == name }

    companion object

    // logDeepLinkVisit counts a visit only when fromDeepLink is set and deepLinkUri is not empty.
    data class DeepLinkContext(
        val fromDeepLink: Boolean,
        val deepLinkUri: String,
        val deepLinkVia: String?
    )

    // Launch parameters for the screen. The scroll, reacters-sheet, translation and viewed-event
    // flags are read during init and after each load. recipeId must be numeric for the
    // premium-block log.
    data class RecipeViewArgs(
        val recipeId: String,
        val isLaunchForEditsRestore: Boolean,
        val deepLinkContext: DeepLinkContext,
        val legacyFindMethod: LegacyFindMethod,
        val findMethod: FindMethod,
        val via: LegacyVia?,
        val recipeVisitRef: RecipeEventRef?,
        val shouldScrollToValrilia: Boolean = false,
        val shouldScrollToIngredients: Boolean = false,
        val shouldShowReactersSheet: Boolean = false,
        val enableTranslation: Boolean = false,
        val shouldEmitViewedEvents: Boolean = true
    )
}
