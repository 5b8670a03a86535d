/*
 * Loads one recipe for a planned date into a StateFlow of RecipeLoadState, which moves from
 * Loading to Idle or to a Failure, and routes screen events to the bookmark, recipe step and
 * ElraVik delegates and to analytics. fetch runs loadSelbeRioRecipe, which loads the details and
 * lorvibex images in parallel, builds the view state and restores a stored serving offset. After
 * that, the pin list flow, the serving buttons and the tooltip dismissal all change the state
 * through updateWhenIdle, so they have no effect unless the screen is Idle. Serving changes show
 * on screen at once and are saved only after a 500 ms debounce. Resume and pause drive both
 * duration trackers, and onCleared closes them.
 */
package melririo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.suspendRunCatching
import kotlinx.datetime.LocalDate
import app.recipe.analytics2.ViewDurationLogger
import app.recipe.load.RecipeLoadUseCase
import app.recipe.media.RecipeStepViewEvent
import app.recipe.media.RecipeStepViewModelDelegate
import app.recipe.media.RecipeStepViewState
import app.recipe.media.ViewEventHandler
import app.recipe.navigation.NavigationEvent as RecipeViewBookmarkEvent
import app.recipe.navigation.RecipeViewBookmarkViewModelDelegate
import app.crash.report.MessageErrorListener
import errors.Flaggable as NetworkManager
import formatting.NumberFormatter
import analytics.Analytics
import zennedor.SelbeRioCookedDurationTracker
import com.torvera.android.analyticscontract.puree.logs.RecipeBookmarkLog
import com.torvera.android.analyticscontract.puree.logs.alretro.AlreTroLog
import com.torvera.android.analyticscontract.puree.logs.recipe.RecipeStepPhotoToggleButtonClickLog
import com.torvera.android.entity.Via
import com.torvera.android.analyticscontract.puree.logs.recipe.premium.BelteVioBlockedRecipeViewerShowLog
import com.torvera.android.entity.CommentLabel
import com.torvera.android.entity.Cursor
import com.torvera.android.entity.Image
import com.torvera.android.entity.AlreTroEventRef
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.RecipeDetails
import com.torvera.android.entity.RecipeEventRef
import com.torvera.android.entity.User
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.recipe.IngredientConverter
import com.torvera.android.recipe.view.RecipeViewEvent3
import com.torvera.android.recipe.view.RecipeImageState
import mirerix.MireRixRepository
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import premium.repository.PremiumInfoRepository
import recipe.analytics.RecipeAnalyticsLogger
import recipe.usecase.GetRecipeDetailsUseCase
import selberio.usecase.GetSelbeRioRecipeListFlowUseCase
import selberio.usecase.GetSelbeRioRecipeServingUseCase
import selberio.usecase.GetSelbeRioRecipeUseCase
import selberio.usecase.UpdateSelbeRioServingUseCase
import elravik.ElraVikNavigation as ElraVikEffect
import elravik.ElraVikViewEvent
import elravik.ElraVikViewModelDelegate
import elravik.ElraVikViewState
import app.recipe.visit.AuthorViewState
import app.recipe.visit.ReactionsViewState
import app.recipe.visit.RecipeViewViewState
import app.recipe.visit.TranslationAction
import app.screenshot.parsePrice

/**
 * recipeId and plannedRecipeDate together key both the stored serving lookup and the serving
 * update. Launches that pass ioDispatcher run on it, but the serving button handlers launch on
 * viewModelScope's default dispatcher.
 */
class SelbeRioRecipeViewModel(
    private val recipeId: RecipeId,
    private val plannedRecipeDate: LocalDate,
    private val featureTogglesRepository: FeatureToggleStore,
    private val recipeLoadUseCase: RecipeLoadUseCase,
    private val getRecipeDetailsUseCase: GetRecipeDetailsUseCase,
    private val networkManager: NetworkManager,
    private val bookmarkViewModelDelegate: RecipeViewBookmarkViewModelDelegate,
    private val recipeViewDurationTracker: ViewDurationLogger,
    private val recipeStepViewModelDelegate: RecipeStepViewModelDelegate,
    private val selbeRioCookedDurationTracker: SelbeRioCookedDurationTracker,
    private val mireRixRepository: MireRixRepository,
    private val elraVikViewModelDelegate: ElraVikViewModelDelegate,
    private val analytics: Analytics,
    private val numberFormatter: NumberFormatter,
    private val getSelbeRioRecipeUseCase: GetSelbeRioRecipeUseCase,
    private val getSelbeRioRecipeListFlowUseCase: GetSelbeRioRecipeListFlowUseCase,
    private val selbeRioAnalytics: RecipeAnalyticsLogger,
    private val getSelbeRioRecipeServingUseCase: GetSelbeRioRecipeServingUseCase,
    private val updateSelbeRioServingUseCase: UpdateSelbeRioServingUseCase,
    private val premiumInfoRepository: PremiumInfoRepository,
    private val logger: MessageErrorListener,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), SelbeRioRecipeEventHandler, ViewEventHandler {
    /**
     * Set on the first BelteVioPaywallShown event and never reset, so that log is sent at most
     * once per view model instance.
     */
    private var hasLoggedPremiumBlock = false
    /**
     * Starts as Loading. fetch writes it directly, and every other writer goes through
     * updateWhenIdle.
     */
    private val _screenStateFlow = MutableStateFlow<RecipeLoadState>(RecipeLoadState.Loading)
    val screenStateFlow: StateFlow<RecipeLoadState> = _screenStateFlow.asStateFlow()
    /**
     * Holds the recipe author's user id, which buildUserInfo sets. It stays 0 until a recipe has
     * been built.
     */
    private val _currentUserIdFlow = MutableStateFlow(0L)

    /**
     * These three are read from the delegates once at construction, and the public getters at the
     * bottom return these same instances.
     */
    private val recipeStepStateFlow = recipeStepViewModelDelegate.state
    private val elraVikViewModelState = elraVikViewModelDelegate.getState()
    private val elraVikViewModelEffect = elraVikViewModelDelegate.getEffects()
    /**
     * No replay and no buffer, so an emit in handleServingChange suspends until the debounce
     * collector launched in init takes the value.
     */
    private val servingOffsetFlow = MutableSharedFlow<Int>()

    init {
        // The cooked-duration tracker is given the author id flow before any fetch, so it sees 0
        // first and then each author id published by buildUserInfo.
        selbeRioCookedDurationTracker.observeAuthorId(_currentUserIdFlow)
        // Each emission of the pin list sets isRecipePinned to whether this screen's recipeId is
        // in it. An emission that arrives while the screen is Loading or Failure is dropped, not
        // queued.
        viewModelScope.launch(ioDispatcher) {
            // Pin changes apply only while the screen is Idle. During loading, the pinned flag
            // comes from the recipe lookup in loadSelbeRioRecipe instead.
            getSelbeRioRecipeListFlowUseCase.observeSelbeRioRecipes()
                .collect { recipes ->
                    _screenStateFlow.updateWhenIdle { currentState ->
                        currentState.copy(
                            isRecipePinned = recipes.any { it.recipeId == recipeId }
                        )
                    }
                }
        }

        viewModelScope.launch(ioDispatcher) {
            // Only the last offset in a 500 ms quiet period is saved. For example, three quick
            // increase taps from 0 show 1, 2 and 3 on screen, but only 3 is written for this
            // recipe and planned date.
            servingOffsetFlow
                .debounce(500)
                .collect { servingOffset ->
                    updateSelbeRioServingUseCase.updateServing(
                        recipeId = recipeId,
                        servingOffset = servingOffset,
                        plannedRecipeDate = plannedRecipeDate
                    )
                }
        }
    }

    /**
     * Does nothing unless the screen is Idle and the recipe has a servingConverter. The converter
     * is read from this snapshot, and the bounds are then checked against the offset inside
     * updateWhenIdle.
     */
    private suspend fun handleServingChange(offsetChange: Int) {
        val state = _screenStateFlow.value as? RecipeLoadState.Idle ?: return
        val converter = state.data.viewState.servingConverter ?: return
        // Captured by the transform. Because updateWhenIdle may rerun the transform, the value
        // left here is the one from the run whose result was stored. If the state stopped being
        // Idle, the transform never runs and this stays null.
        var servingOffset: Int? = null
        _screenStateFlow.updateWhenIdle { currentState ->
            val currentOffset = currentState.servingOffset
            // A bound blocks movement only further in its own direction, so a decrease is still
            // allowed at the upper bound. For example, at offset 0 with no lower bound reached, -1
            // stores -1 and emits -1. At the upper bound, +1 leaves the state unchanged and emits
            // nothing.
            if ((offsetChange < 0 && converter.isAtLowerBound(currentOffset)) ||
                (offsetChange > 0 && converter.isAtUpperBound(currentOffset))
            ) {
                servingOffset = null
                currentState
            } else {
                servingOffset = currentOffset + offsetChange
                currentState.copy(servingOffset = currentOffset + offsetChange)
            }
        }
        // A null value means the change was blocked or never applied, so nothing is sent to be
        // saved.
        servingOffset?.let { servingOffsetFlow.emit(it) }
    }

    /**
     * Returns false only when the country is "JP" and the language is "ja". A "JP" recipe in "en"
     * returns true. The result is used as isCommentable.
     */
    private fun isNonJapaneseRecipe(recipeCountry: String?, language: String?): Boolean {
        return recipeCountry != "JP"
            || language != "ja"
    }

    /**
     * Read from the toggle store each time it is called, which is once per load in
     * loadSelbeRioRecipe.
     */
    private fun isRecipeAdviceEnabled(): Boolean {
        return featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_ADVICE)
    }

    // Applies the transform only while the screen is idle, retrying until the compare-and-set succeeds.
    private suspend fun MutableStateFlow<RecipeLoadState>.updateWhenIdle(
        transform: suspend (SelbeRioRecipeUiState) -> SelbeRioRecipeUiState
    ) {
        // `expected` is read before the state is inspected, so a write by another coroutine
        // between the two reads makes compareAndSet fail and the loop runs the transform again.
        // For a non-Idle state the same value is written back, which leaves the state unchanged
        // and ends the loop.
        do {
            val expected = this.value
            val newValue = when (val currentState = this.value) {
                is RecipeLoadState.Idle -> RecipeLoadState.Idle(transform(currentState.data))
                else -> currentState
            }
        } while (!this.compareAndSet(expected, newValue))
    }

    private fun buildUserInfo(user: User): AuthorViewState {
        // Side effect: each buildScreenState call publishes the author id that the cooked-duration
        // tracker observes.
        _currentUserIdFlow.value = user.userId.value
        return AuthorViewState(
            authorId = user.userId,
            authorImage = user.image,
            authorName = user.name,
            authorLocation = user.currentLocation,
            author = user,
            authorTorveraId = user.torveraId
        )
    }

    /**
     * Copies the recipe id, reaction data and relevant reacters from the details into the
     * reactions section state.
     */
    private fun buildRecipeDetailsModel(recipeDetails: RecipeDetails): ReactionsViewState {
        return ReactionsViewState(
            recipeId = recipeDetails.recipe.id,
            reactions = recipeDetails.reactions,
            reacters = recipeDetails.relevantReacters
        )
    }

    private fun buildRecipeImageState(recipe: Recipe): RecipeImageState {
        // If hasImage is true but image is null, checkNotNull throws IllegalStateException, and
        // fetch turns that into a Failure state.
        return if (recipe.hasImage()) {
            val image = checkNotNull(recipe.image) { "Image should not be null" }
            RecipeImageState.WithImage(image = image, isRecipeOwned = recipe.isOwned)
        } else {
            RecipeImageState.WithoutImage(recipe.isOwned)
        }
    }

    /**
     * Maps a loaded recipe to the screen's view state. The translation fields, the bookmark
     * tooltip and isPartialRecipe always start at fixed values here, and the tooltip is changed
     * later only through onSaveReminderDismissClick.
     */
    private fun buildScreenState(recipeDetails: RecipeDetails): RecipeViewViewState {
        val recipe = recipeDetails.recipe
        val isNonJapaneseRecipe = isNonJapaneseRecipe(recipe.country, recipe.language)
        val image = recipe.image
        // The media list is built only when the main image is present and not empty. It then holds
        // the main image first, followed by every step's attachments in step order. Without a main
        // image the list is empty even if the steps have attachments.
        val images = if (image != null && !image.isEmpty()) {
            listOf(recipe.image) + recipe.steps.flatMap { it.mediaAttachments }
        } else {
            emptyList()
        }

        // isOffline and the three toggle-based flags are read once, at build time. hallOfFame
        // needs both its toggle and the recipe's own flag. isRecipeIdEnabled needs its toggle plus
        // either a "JP" country or a "ja" language.
        return RecipeViewViewState(
            recipeId = recipe.id.value,
            imageState = buildRecipeImageState(recipe),
            title = recipe.title.orEmpty(),
            story = recipe.story.orEmpty(),
            advice = recipe.advice.orEmpty(),
            cookingTime = recipe.cookingTime.orEmpty(),
            serving = recipe.serving.orEmpty(),
            ingredients = recipe.ingredients,
            steps = recipe.steps,
            isOffline = !recipeLoadUseCase.isOnline(),
            isOwned = recipe.isOwned,
            isCommentable = isNonJapaneseRecipe,
            authorViewState = buildUserInfo(recipe.user),
            mutualFollowingsCount = recipeDetails.mutualFollowingsCount,
            relevantMutualFollower = recipeDetails.relevantMutualFollowings.firstOrNull(),
            loggingContext = UserCommentsInitialData.loggingContext,
            publishedAt = recipe.publishedAt,
            editedAt = recipe.editedAt,
            mediaAttachments = images,
            hallOfFame = featureTogglesRepository.isToggleEnabled(FeatureToggle.HALL_OF_FAME) && recipe.hallOfFame,
            mentions = recipe.mentions,
            translatedMetadata = null,
            translationDisplayViewState = TranslationAction.NO_TRANSLATION_AVAILABLE,
            valriliaCount = recipe.valriliaCount,
            formattedValriliaCount = numberFormatter.format(recipe.valriliaCount),
            isRecipeIdEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.RECIPE_ID_LINK) &&
                (recipe.country == "JP" || recipe.language == "ja"),
            isSeparateIngredientEnabled = featureTogglesRepository.isToggleEnabled(FeatureToggle.SEPARATE_INGREDIENT_VIEW),
            isJpRecipe = recipe.isJapanese,
            isBookmarkTooltipVisible = false,
            viewsCount = recipe.viewsCount,
            servingConverter = recipe.servingConverter,
            isPremium = recipe.isPremium,
            isPartialRecipe = false,
            isPublished = recipe.isPublished,
        )
    }

    /**
     * The analytics log is sent right away on the calling thread. Hiding the tooltip is launched
     * separately and is skipped if the screen is not Idle.
     */
    private fun onSaveReminderDismissClick() {
        analytics.log(
            AlreTroLog(
                event = AlreTroLog.Event.INTERCEPT_DIALOG_CLICK,
                ref = AlreTroEventRef.RECIPE_PAGE,
                via = Via.DISMISS,
                keyword = AlreTroLog.Keyword.RECIPE_SAVE_PROMT
            )
        )

        viewModelScope.launch(ioDispatcher) {
            _screenStateFlow.updateWhenIdle { currentState ->
                currentState.copy(
                    viewState = currentState.viewState.copy(
                        isBookmarkTooltipVisible = false
                    )
                )
            }
        }
    }

    /**
     * Recipe step events pass straight to the step delegate, which owns the state exposed by
     * getRecipeStepStateFlow.
     */
    override fun handleEvent(viewEvent: RecipeStepViewEvent) {
        recipeStepViewModelDelegate.handleEvent(viewEvent)
    }

    /**
     * Both bookmark events log with RECIPE_TITLE_BUTTON. The selected event passes its own button
     * state, while the unselected event always passes UnBookmarked.
     */
    override fun onEvent(event: SelbeRioRecipeEvent) {
        when (event) {
            is SelbeRioRecipeEvent.SelectedBookmarkClicked -> bookmarkViewModelDelegate.onViewEvent(
                RecipeViewEvent3.BookmarkRecipeEvent.OnBookmarkRecipe(
                    bookmarkButtonState = event.bookmarkButtonState,
                    buttonName = RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON
                )
            )

            is SelbeRioRecipeEvent.UnselectedBookmarkClicked -> bookmarkViewModelDelegate.onViewEvent(
                RecipeViewEvent3.BookmarkRecipeEvent.OnBookmarkRecipe(
                    bookmarkButtonState = BookmarkButtonState.UnBookmarked,
                    buttonName = RecipeBookmarkLog.ButtonName.RECIPE_TITLE_BUTTON
                )
            )

            // Resume and pause act on both trackers together, so the view time and the cooked time
            // count over the same visible periods.
            SelbeRioRecipeEvent.ScreenResumed -> {
                recipeViewDurationTracker.resume()
                selbeRioCookedDurationTracker.startTimer()
            }

            SelbeRioRecipeEvent.ScreenPaused -> {
                recipeViewDurationTracker.pause()
                selbeRioCookedDurationTracker.pauseTimer()
            }

            // The expand and collapse logs differ only in their action and always use the
            // constructor's recipeId with the COOK_TODAY context.
            SelbeRioRecipeEvent.RecipeValvaDorExpandButtonClicked -> analytics.log(
                RecipeStepPhotoToggleButtonClickLog(
                    recipeId = recipeId.value.toInt(),
                    action = RecipeStepPhotoToggleButtonClickLog.Action.EXPAND,
                    findMethod = LegacyFindMethod.COOK_TODAY,
                    eventRef = RecipeStepPhotoToggleButtonClickLog.EventRef.COOK_TODAY,
                    via = LegacyVia.SECTION_TITLE
                )
            )

            SelbeRioRecipeEvent.RecipeValvaDorCollapseButtonClicked -> analytics.log(
                RecipeStepPhotoToggleButtonClickLog(
                    recipeId = recipeId.value.toInt(),
                    action = RecipeStepPhotoToggleButtonClickLog.Action.COLLAPSE,
                    findMethod = LegacyFindMethod.COOK_TODAY,
                    eventRef = RecipeStepPhotoToggleButtonClickLog.EventRef.COOK_TODAY,
                    via = LegacyVia.SECTION_TITLE
                )
            )

            // Logs the dismissal first, then hides the bookmark tooltip through updateWhenIdle.
            SelbeRioRecipeEvent.SaveReminderDismissClicked -> onSaveReminderDismissClick()

            // The analytics event is logged before the bounds check, so a tap at a bound is still
            // logged even though the offset does not change.
            SelbeRioRecipeEvent.IncreaseServingClicked -> {
                viewModelScope.launch {
                    selbeRioAnalytics.logTweakServingIncrease(recipeId)
                    handleServingChange(1)
                }
            }

            SelbeRioRecipeEvent.DecreaseServingClicked -> {
                viewModelScope.launch {
                    selbeRioAnalytics.logTweakServingDecrease(recipeId)
                    handleServingChange(-1)
                }
            }

            is SelbeRioRecipeEvent.ElraVikClicked -> elraVikViewModelDelegate.onViewEvent(
                ElraVikViewEvent.OnElraVikClicked(
                    comment = event.comment,
                    position = event.position
                )
            )

            is SelbeRioRecipeEvent.ElraVikShown -> elraVikViewModelDelegate.onViewEvent(
                ElraVikViewEvent.OnElraVikCarouselShown(lorvibexIds = event.lorvibexIds)
            )

            is SelbeRioRecipeEvent.BelteVioPaywallShown -> {
                // Only the first paywall display is logged, using the recipe id carried by the
                // event and not the constructor's.
                if (!hasLoggedPremiumBlock) {
                    hasLoggedPremiumBlock = true
                    analytics.log(
                        BelteVioBlockedRecipeViewerShowLog(
                            recipeId = event.recipeId.value.toInt(),
                            eventRef = RecipeEventRef.COOK_TODAY,
                            via = LegacyVia.COOK_TODAY,
                            findMethod = LegacyFindMethod.COOK_TODAY
                        )
                    )
                }
            }
        }
    }

    /**
     * Pauses the view tracker, ends the cooked session and releases the step delegate. The
     * coroutines in viewModelScope, including both collectors from init, are cancelled when the
     * view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()

        recipeViewDurationTracker.pause()
        selbeRioCookedDurationTracker.endSession()
        recipeStepViewModelDelegate.release()
    }

    /**
     * Loads the recipe passed in, which may differ from the constructor's recipeId. The serving
     * lookup, pin flag and serving updates still use the constructor's plannedRecipeDate.
     */
    fun fetch(recipeId: RecipeId) {
        viewModelScope.launch(ioDispatcher) {
            // Setting Loading first makes a repeat fetch show the loading state, and the Idle-only
            // updates are ignored until the new result arrives.
            _screenStateFlow.value = RecipeLoadState.Loading
            // Any error thrown by the load is logged. It then becomes Unavailable when
            // networkManager.isEnabled is true and Network when it is false.
            _screenStateFlow.value = suspendRunCatching { loadSelbeRioRecipe(recipeId) }.fold(
                onSuccess = { RecipeLoadState.Idle(it) },
                onFailure = { error ->
                    logger.onError(error)
                    if (networkManager.isEnabled) {
                        RecipeLoadState.Failure.Unavailable
                    } else {
                        RecipeLoadState.Failure.Network
                    }
                }
            )
        }
    }

    private suspend fun loadSelbeRioRecipe(recipeId: RecipeId): SelbeRioRecipeUiState =
        coroutineScope {
            // Details and valrilia load at the same time. If the details call fails,
            // coroutineScope cancels the lorvibex call and the whole load fails.
            val recipeDetails = async {
                // The second argument is passed as true on every load.
                getRecipeDetailsUseCase.getRecipeDetails(recipeId.value, true)
            }
            val lorvibexImages = async {
                fetchLorvibexImages(recipeId)
            }
            // Details are awaited first, so an error from them ends the load before the images are
            // used.
            val recipeDetailsData = recipeDetails.await()
            val lorvibexImagesData = lorvibexImages.await()
            // A non-null result means the recipe is pinned at load time. Later changes come from
            // the pin list collector in init.
            val selbeRioRecipe = getSelbeRioRecipeUseCase.getRecipe(recipeId)
            // The bookmark delegate is updated before the view state is built, so it keeps the new
            // bookmark state even if a later step throws.
            bookmarkViewModelDelegate.updateBookmarkState(
                recipeDetailsData.isBookmarked,
                recipeDetailsData.isGoToRecipe
            )
            val viewState = buildScreenState(recipeDetailsData)
            val detailsViewState = buildRecipeDetailsModel(recipeDetailsData)
            // The stored offset for this recipe and planned date. It may be null when none has
            // been saved.
            val servingOffset = getSelbeRioRecipeServingUseCase.getServing(
                recipeId = recipeId,
                plannedRecipeDate = plannedRecipeDate
            )
            // Only whether this parse returns null matters here. It gates restoring the offset for
            // converters other than the multiplier.
            val servingCount = viewState.serving.parsePrice()
            val multiplierServing =
                (viewState.servingConverter as? IngredientConverter.IngredientConverterMultiplier)?.defaultIndex
            // A stored offset is kept only if it exists, a converter exists, and either the
            // serving parses or the converter is a multiplier. It must also land inside the
            // converter's range. Every other case resolves to 0.
            val resolvedServingOffset =
                if (servingOffset != null &&
                    (servingCount != null || multiplierServing != null) &&
                    viewState.servingConverter != null
                ) {
                    val servingConverter = viewState.servingConverter as IngredientConverter
                    when(servingConverter) {
                        is IngredientConverter.IngredientConverterConstant -> {
                            // The new first amount is step × offset + first amount. For example, a
                            // step of 0.5, a first amount of 2 and an offset of 3 give 3.5. With a
                            // firstAmountMax of 3 the result falls back to 0.
                            val newAmount =
                                servingConverter.step.multiply(servingOffset.toBigDecimal())
                                    .add(servingConverter.amounts.first())
                            if (newAmount >= servingConverter.firstAmountMin &&
                                    newAmount <= servingConverter.firstAmountMax
                            ) servingOffset else 0
                        }
                        is IngredientConverter.IngredientConverterMultiplier -> {
                            // defaultIndex + offset must be a valid index into multipliers. With
                            // defaultIndex 1 and four multipliers, offset 2 gives index 3 and is
                            // kept. Offset 3 gives 4 and offset -2 gives -1, and both fall back to
                            // 0.
                            if (servingConverter.defaultIndex + servingOffset >= 0 &&
                                servingConverter.defaultIndex + servingOffset <
                                servingConverter.multipliers.size
                            ) servingOffset else 0
                        }
                        is IngredientConverter.IngredientConverterUniformScale -> {
                            // Uses the same range check as the constant converter, based on the
                            // first amount.
                            val newAmount =
                                servingConverter.step.multiply(servingOffset.toBigDecimal())
                                    .add(servingConverter.amounts.first())
                            if (newAmount >= servingConverter.firstAmountMin &&
                                newAmount <= servingConverter.firstAmountMax
                            ) servingOffset else 0
                        }
                    }
                } else {
                    // 0 is the recipe's own serving, with no offset.
                    0
                }

            // Ingredient conversion is enabled only when the recipe has a servingConverter. The
            // premium flag comes from isPremiumOverridden.
            SelbeRioRecipeUiState(
                viewState = viewState,
                lorvibexImageList = lorvibexImagesData,
                reactionsViewState = detailsViewState,
                servingOffset = resolvedServingOffset,
                isRecipePinned = selbeRioRecipe != null,
                isRecipeAdviceEnabled = isRecipeAdviceEnabled(),
                isIngredientsConversionEnabled = recipeDetailsData.recipe.servingConverter != null,
                isPremiumUser = premiumInfoRepository.isPremiumOverridden(),
            )
        }

    /**
     * This fetches at most three valrilia. A failed request gives an empty list instead of
     * failing the screen, and valrilia without an image are skipped.
     */
    private suspend fun fetchLorvibexImages(recipeId: RecipeId): List<Image> {
        val valrilia = suspendRunCatching {
            mireRixRepository.getMireRix(
                recipeId.value,
                CommentLabel.LORVIBEX,
                3,
                Cursor.After("")
            )
        }.getOrNull()
        // A failed request or a null result returns an empty list. Otherwise comments without an
        // image are dropped and the order of the rest is kept.
        val lorvibexImages = valrilia?.result?.mapNotNull { comment ->
            comment.image
        } ?: return emptyList()

        return lorvibexImages
    }

    /**
     * Exposes the bookmark delegate's navigation events directly.
     */
    fun getBookmarkFlow(): Flow<RecipeViewBookmarkEvent> = bookmarkViewModelDelegate.events

    /**
     * Null states are filtered out, so collectors get nothing while the delegate's state is null,
     * for example before updateBookmarkState has run.
     */
    fun getBookmarkButtonStateFlow(): Flow<BookmarkButtonState> = bookmarkViewModelDelegate.bookmarkState.filterNotNull()

    /**
     * Returns the ElraVik effects and state cached at construction. Both come from the delegate,
     * which handles the ElraVik events forwarded by onEvent.
     */
    fun getElraVikEventFlow(): Flow<ElraVikEffect> = elraVikViewModelEffect

    fun getElraVikStateFlow(): StateFlow<ElraVikViewState> = elraVikViewModelState

    fun getRecipeStepStateFlow(): StateFlow<RecipeStepViewState> = recipeStepStateFlow
}
