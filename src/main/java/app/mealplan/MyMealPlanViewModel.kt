/*
 * Backs the meal plan screen: one MutableStateFlow of MyMealPlanViewState holds the planned
 * recipes grouped by date, the selected date, the list derived for that date, premium flags and
 * the SKU. UI input arrives through handleViewEvent, which sends edits to PlannedRecipesRepository
 * in viewModelScope, logs analytics only after a write succeeds and sends failures to the logger.
 * Week and month changes re-point a single observation job, whose emissions are merged into the
 * state by updatePlannedRecipes. Bookmark notifications and folder updates from EventPipelines
 * rewrite the stored bookmark state and restart observation on the current month's grid.
 * Navigation requests leave through a shared flow, and bookmark effects come from the bookmark
 * delegate.
 */
package app.mealplan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.BookmarkEventHandler
import app.bookmark.BookmarkRecipeEffect
import app.bookmark.BookmarkRecipeEvent
import app.bookmark.BookmarkRecipeViewModelDelegate
import app.calendar.toSelbeRioRecipes
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.events.EventPipelines
import app.plan.repository.MealPlanHintRepository
import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanMonthlyShowLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPaywallPurchaseClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPaywallRestoreClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanPaywallShowLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanRecipeViewerBottomCarouselClickLog
import com.torvera.android.analyticscontract.puree.logs.plan.MyMealPlanWeeklyShowLog
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.bookmark.isGotoRecipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.repository.currentuser.CurrentUserRepository
import selberio.SelbeRioViewModelDelegate
import feature.toggle.FeatureToggleStore
import kotlinx.datetime.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.todayIn
import meal.plan.draggable.MealPlanTab
import mealplan.MyMealPlanAnalytics
import premium.paywall3.GetSkuDetailsUseCase
import premium.repository.PremiumInfoRepository
import app.actions.BookmarkAction
import app.actions.toBookmarkButtonState
import app.calendar.getCalendarGrid
import app.calendar.getWeekDates
import app.actions.RecipeActionBookmark
import com.torvera.android.entity.premium.billing.TorveraSku

/**
 * Every coroutine this class starts is launched on viewModelScope with the injected dispatcher,
 * which defaults to Dispatchers.Main, so a test can pass its own dispatcher to run the launches
 * under its control.
 */
class MyMealPlanViewModel(
    private val selbeRioViewModelDelegate: SelbeRioViewModelDelegate,
    private val getSkuDetailsUseCase: GetSkuDetailsUseCase,
    premiumInfoRepository: PremiumInfoRepository,
    internal val plannedRecipesRepository: PlannedRecipesRepository,
    private val bookmarkRecipeViewModelDelegate: BookmarkRecipeViewModelDelegate,
    private val eventPipelines: EventPipelines,
    private val logger: MessageErrorListener,
    private val analytics: MyMealPlanAnalytics,
    featureTogglesRepository: FeatureToggleStore,
    private val currentUserRepository: CurrentUserRepository,
    private val myMealPlanHintRepository: MealPlanHintRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
) : ViewModel(), BookmarkEventHandler {

  /**
   * The only live collection of the repository's planned-recipe flow; observePlannedRecipes
   * cancels and replaces it so that two date ranges never write into the state at once.
   */
  private var planRecipesJob: Job? = null

  /**
   * Premium flags are read once, synchronously, at construction; the SKU stays null until the init
   * coroutine's loadSku succeeds, and the selected date starts as today in the system time zone.
   */
  private val stateFlow =
      MutableStateFlow(
          MyMealPlanViewState(
              isPremiumUser = premiumInfoRepository.isPremiumOverridden(),
              isPremiumFeaturesEnabled =
              premiumInfoRepository.isPremiumFeatureEnabled(),
              torveraSku = null,
              plannedDateToRecipesMap = emptyMap(),
              selectedDate = Clock.System.todayIn(TimeZone.currentSystemDefault()),
              selbeRioRecipeList = emptyList(),
              initialSelectedSelbeRio = 0,
          ),
      )
  /**
   * Read-only view of the state; all writes go through stateFlow.update so each change is an
   * atomic copy of the previous state.
   */
  val state: StateFlow<MyMealPlanViewState> = stateFlow
  /**
   * Exposes the injected SelbeRio delegate as it is, so the screen can reach it through this
   * ViewModel.
   */
  val delegate: SelbeRioViewModelDelegate
    get() = selbeRioViewModelDelegate

  /**
   * No replay and no buffer: emit suspends until subscribers take the event, and an event emitted
   * while nothing collects is dropped rather than queued.
   */
  private val navigationEvents = MutableSharedFlow<NavigationEvent>()
  val eventFlow: Flow<NavigationEvent> = navigationEvents
  /**
   * Bookmark effects are produced by the delegate that handle() forwards to, not by this class.
   */
  val bookmarkEffects: Flow<BookmarkRecipeEffect>
    get() = bookmarkRecipeViewModelDelegate.effectFlow

  /**
   * Each of these three flags stays true once set for the life of the ViewModel, so each paywall
   * show log fires at most once per instance.
   */
  private var monthlyPaywallShown = false
  private var weeklyFuturePaywallShown = false
  private var weeklyPastPaywallShown = false

  /**
   * Holds the keys whose remote fetch has already started: Monday dates for weeks and the event's
   * monthDate for months. Both sets are cleared on every bookmark or folder event so the next
   * navigation fetches again.
   */
  private val loadedWeeks = mutableSetOf<LocalDate>()
  private val loadedMonths = mutableSetOf<LocalDate>()

  /**
   * Launch order: both bookmark observers first, then observation of the current month's grid,
   * then the SKU load. Any day of the month is turned into the 1st, and getCalendarGrid's first
   * and last dates bound the range that is observed.
   */
  init {
    observeBookmarkFolderChanges()
    observeBookmarkChanges()
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
    val calendarDates = LocalDate(today.year, today.monthNumber, 1).getCalendarGrid()
    observePlannedRecipes(calendarDates.first(), calendarDates.last())
    // A failed SKU lookup is only logged; torveraSku then stays null in the state.
    viewModelScope.launch(dispatcher) {
      suspendRunCatching { loadSku() }
          .onSuccess { sku -> stateFlow.update { state -> state.copy(torveraSku = sku) } }
          .onFailure { logger.onError(it) }
    }
  }

  /**
   * The single entry point for screen input. Each branch hands the event to one private handler,
   * and most handlers only log analytics.
   */
  fun handleViewEvent(viewEvent: PlannerEvent) {
    when (viewEvent) {
      // After billing reports success, the state is switched straight to isPremiumUser = true
      // without asking PremiumInfoRepository again.
      PlannerEvent.BillingFinishedSuccessfully -> {
        setLoading()
      }
      is PlannerEvent.OnPlannedRecipeClicked -> onRecipeIndexChanged(viewEvent)
      is PlannerEvent.OnRecentRecipeSelected -> onRecentRecipeClicked(viewEvent)
      is PlannerEvent.OnWeekChanged -> onWeekChanged(viewEvent)
      is PlannerEvent.OnMonthChanged -> onMonthChanged(viewEvent)
      is PlannerEvent.OnDeletePlannedRecipeClicked -> onDeletePlannedRecipeClicked(viewEvent)
      is PlannerEvent.OnBookmarkRecipeClicked -> onBookmarkRecipeClicked(viewEvent)
      is PlannerEvent.OnFreeTextDishNameReceived -> onFreeTextRecipeAdded(viewEvent)
      is PlannerEvent.OnCopyToNextDay -> onCopyRecipeClicked(viewEvent)
      is PlannerEvent.OnMovePlannedRecipeToDate -> onMovePlannedRecipeToDate(viewEvent)
      is PlannerEvent.OnPlannedRecipeReordered -> onPlannedRecipeReordered(viewEvent)
      is PlannerEvent.OnAddLorvibexButtonClicked -> onRecipeImpressionLogged(viewEvent)
      is PlannerEvent.OnWeeklyListShown -> onWeeklyPlanViewed(viewEvent)
      is PlannerEvent.OnMonthlyCalendarShown -> onMonthlyPlanViewed(viewEvent)
      is PlannerEvent.OnMonthlyPaywallPurchaseButtonClicked -> onMonthlyPurchaseClicked()
      is PlannerEvent.OnWeeklyPaywallPurchaseButtonClicked -> onWeeklyPurchaseClicked(viewEvent)
      is PlannerEvent.OnWeeklyAlreadyPurchasedButtonClicked ->
        onWeeklyPaywallRestoreClicked(viewEvent)
      is PlannerEvent.OnMonthlyAlreadyPurchasedButtonClicked -> onMonthlyRestoreClicked()
      PlannerEvent.OnMonthlyPaywallShown -> onMonthlyPaywallShown()
      is PlannerEvent.OnWeeklyPaywallShown -> onWeeklyPaywallShown(viewEvent)
      is PlannerEvent.OnRecipeLorvibexImagesClicked -> onRecipeLorvibexImagesClicked(viewEvent)
      is PlannerEvent.OnTrayItemClicked -> onCarouselItemClicked(viewEvent)
      is PlannerEvent.OnPlanButtonHintShown -> onAddRecipeClicked()
      is PlannerEvent.OnDraggableHintShown -> onPageClosed()
    }
  }

  /**
   * Implements BookmarkEventHandler by passing events straight to the delegate, whose results come
   * back through bookmarkEffects.
   */
  override fun handle(event: BookmarkRecipeEvent) {
    bookmarkRecipeViewModelDelegate.handle(event)
  }

  /**
   * Uses collect, so notifications are handled one after another in full, unlike the folder
   * observer below, which uses collectLatest.
   */
  private fun observeBookmarkChanges() {
    viewModelScope.launch(dispatcher) {
      eventPipelines.notificationEvents
          .filterIsInstance<RecipeActionBookmark>()
          .collect {
            // The stored planned recipes take the new state; both loaded sets are cleared so later
            // week and month changes fetch again, and observation resets to the current month's grid.
            updateBookmarkState(it)
            loadedWeeks.clear()
            loadedMonths.clear()
            val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
            val calendarDates = LocalDate(today.year, today.monthNumber, 1).getCalendarGrid()
            observePlannedRecipes(calendarDates.first(), calendarDates.last())
          }
    }
  }

  /**
   * collectLatest cancels an unfinished handler when a newer folder event arrives.
   */
  private fun observeBookmarkFolderChanges() {
    viewModelScope.launch(dispatcher) {
      eventPipelines.sessionEvents
          .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
          .collectLatest {
            // The repository is written before observation restarts, so the flow that starts next
            // reads the updated bookmark state.
            plannedRecipesRepository.updateBookmarkState(it.recipeId.value, it.toBookmarkButtonState())
            loadedWeeks.clear()
            loadedMonths.clear()
            val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
            val calendarDates = LocalDate(today.year, today.monthNumber, 1).getCalendarGrid()
            observePlannedRecipes(calendarDates.first(), calendarDates.last())
          }
    }
  }

  /**
   * Cancels the previous job first so only one date range feeds the state at a time. Each emission
   * replaces the range's dates (updatePlannedRecipes), so dates outside the new range keep their
   * earlier entries and a day whose last recipe is deleted empties.
   */
  private fun observePlannedRecipes(startDate: LocalDate, endDate: LocalDate) {
    // The cancel must come before reassignment; otherwise the old job would keep collecting and
    // overwrite the new range's state with stale data.
    planRecipesJob?.cancel()
    planRecipesJob = viewModelScope.launch(dispatcher) {
      // groupBy leaves out dates that have no recipes in the emission, which is why an emptied day
      // disappears from the map when the range is replaced.
      plannedRecipesRepository.getPlannedRecipesFlow(startDate, endDate)
          .map { plannedRecipes -> plannedRecipes.groupBy { it.plannedDate } }
          .collect { plannedRecipesGroupedByDate ->
            updatePlannedRecipes(plannedRecipesGroupedByDate, startDate, endDate)
          }
    }
  }

  private fun setLoading() {
    stateFlow.update { state -> state.copy(isPremiumUser = true) }
  }

  /**
   * Builds the list shown for the clicked recipe's date and finds where that recipe sits in it, so
   * the carousel can open on it.
   */
  private fun onRecipeIndexChanged(withSelectedRecipe: PlannerEvent.OnPlannedRecipeClicked) {
    stateFlow.update { state ->
      // Falls back to today when nothing is planned on the clicked recipe's date
      val selectedDate =
          if (state.plannedDateToRecipesMap[withSelectedRecipe.plannedRecipe.plannedDate].isNullOrEmpty()) {
            Clock.System.todayIn(TimeZone.currentSystemDefault())
          } else {
            withSelectedRecipe.plannedRecipe.plannedDate
          }
      // indexOfFirst yields -1 when the recipe is not in the list, for example when the date fell
      // back to today and the recipe is not planned today.
      val initialSelectedSelbeRio =
          state.plannedDateToRecipesMap.toSelbeRioRecipes(selectedDate)
              .indexOfFirst { it.recipeId == withSelectedRecipe.plannedRecipe.recipeId }
      state.copy(
          selectedDate = selectedDate,
          selbeRioRecipeList =
              state.plannedDateToRecipesMap.toSelbeRioRecipes(selectedDate),
          initialSelectedSelbeRio = initialSelectedSelbeRio,
      )
    }
  }

  private fun onRecentRecipeClicked(viewEvent: PlannerEvent.OnRecentRecipeSelected) {
    addPlannedRecipe(
        itemSource = ItemSource.RecentRecipe,
        date = viewEvent.planDate,
        recipeId = viewEvent.recipeId,
        index = Integer.parseInt(viewEvent.recipeId.valueText),
    )
  }

  private fun onFreeTextRecipeAdded(viewEvent: PlannerEvent.OnFreeTextDishNameReceived) {
    addPlannedTextRecipe(
        itemSource = ItemSource.FreeText,
        date = viewEvent.planDate,
        dishName = viewEvent.dishName,
    )
  }

  /**
   * The next day is computed with calendar arithmetic, so copying from the last day of a month or
   * year lands on the 1st of the next. Deleted entries are never copied; Recipe and Text entries
   * go through the same duplicate-checked add paths with ItemSource.Copy.
   */
  private fun onCopyRecipeClicked(viewEvent: PlannerEvent.OnCopyToNextDay) {
    val nextDay = viewEvent.plannedRecipe.plannedDate.plus(1, DateTimeUnit.DAY)
    when (val plannedRecipe = viewEvent.plannedRecipe) {
      is PlannedRecipe.Deleted -> return
      is PlannedRecipe.Recipe ->
        addPlannedRecipe(
            itemSource = ItemSource.Copy,
            date = nextDay,
            recipeId = plannedRecipe.recipeId,
            index = Integer.parseInt(plannedRecipe.recipeId.value),
        )
      is PlannedRecipe.Text ->
        addPlannedTextRecipe(
            itemSource = ItemSource.Copy,
            date = nextDay,
            dishName = plannedRecipe.text,
        )
    }
  }

  /**
   * The duplicate guard reads the state snapshot at call time. A date missing from the map,
   * because it is unobserved or empty, always passes, and a blocked add writes and logs nothing.
   */
  private fun addPlannedRecipe(
      itemSource: ItemSource,
      date: LocalDate,
      recipeId: RecipeId,
      index: Int,
  ) {
    val currentRecipesOnSelectedDate = stateFlow.value.plannedDateToRecipesMap[date]
    if (currentRecipesOnSelectedDate != null && currentRecipesOnSelectedDate.containsRecipeId(recipeId)) {
      return
    }

    // Analytics are logged only after the write succeeds. The FreeText branch does nothing because
    // free text is added through addPlannedTextRecipe.
    viewModelScope.launch(dispatcher) {
      suspendRunCatching {
        // Resolves to the two-argument suspend overload further down, not to this function, so
        // there is no recursion.
        addPlannedRecipe(date, index)
      }
          .onSuccess {
            when (itemSource) {
              ItemSource.FreeText -> Unit
              ItemSource.RecentRecipe -> analytics.logPlannedRecipeAdd(null, recipeId, date)
              ItemSource.Copy -> analytics.logPlannedRecipeDuplicate(null, recipeId, date)
            }
          }
          .onFailure { logger.onError(it) }
    }
  }

  /**
   * Same shape as addPlannedRecipe, but the duplicate check is on the dish name instead of the
   * recipe id.
   */
  private fun addPlannedTextRecipe(
      itemSource: ItemSource,
      date: LocalDate,
      dishName: String,
  ) {
    val currentRecipesOnSelectedDate = stateFlow.value.plannedDateToRecipesMap[date]
    if (currentRecipesOnSelectedDate != null && currentRecipesOnSelectedDate.containsDishName(dishName)) {
      return
    }

    viewModelScope.launch(dispatcher) {
      suspendRunCatching {
        // Calls the two-argument suspend overload below, not this four-argument function.
        addPlannedTextRecipe(date, dishName)
      }
          .onSuccess {
            when (itemSource) {
              ItemSource.FreeText -> analytics.logPlannedRecipeAdd(dishName, null, date)
              ItemSource.RecentRecipe -> Unit
              ItemSource.Copy -> analytics.logPlannedRecipeDuplicate(dishName, null, date)
            }
          }
          .onFailure { logger.onError(it) }
    }
  }

  /**
   * The move is skipped when the target date already holds this recipe according to
   * containsPlannedRecipe. The move log records both the recipe's original plannedDate and the
   * target date.
   */
  private fun onMovePlannedRecipeToDate(viewEvent: PlannerEvent.OnMovePlannedRecipeToDate) {
    val currentRecipesOnSelectedDate =
        stateFlow.value.plannedDateToRecipesMap[viewEvent.moveDate]
    if (containsPlannedRecipe(viewEvent.plannedRecipe, currentRecipesOnSelectedDate)) {
      return
    }

    viewModelScope.launch(dispatcher) {
      suspendRunCatching {
        // MoveRecipeToDateTask is built with this ViewModel and invoked at once; any exception it
        // throws is caught by suspendRunCatching and logged.
        MoveRecipeToDateTask(this@MyMealPlanViewModel, viewEvent.plannedRecipe, viewEvent.moveDate)()
      }
          .onSuccess {
            when (val plannedRecipe = viewEvent.plannedRecipe) {
              is PlannedRecipe.Deleted -> Unit
              is PlannedRecipe.Recipe -> analytics.logPlannedRecipeMove(
                null,
                plannedRecipe.recipeId,
                plannedRecipe.plannedDate,
                viewEvent.moveDate,
              )
              is PlannedRecipe.Text -> analytics.logPlannedRecipeMove(
                plannedRecipe.text,
                null,
                plannedRecipe.plannedDate,
                viewEvent.moveDate,
              )
            }
          }
          .onFailure { logger.onError(it) }
    }
  }

  /**
   * A reorder of a Deleted entry is ignored before any lookup is done.
   */
  private fun onPlannedRecipeReordered(viewEvent: PlannerEvent.OnPlannedRecipeReordered) {
    if (viewEvent.movedRecipe is PlannedRecipe.Deleted) {
      return
    }

    val currentRecipesOnSelectedDate =
        stateFlow.value.plannedDateToRecipesMap[viewEvent.date]
    // The duplicate check applies only when the recipe comes from another date; within its own
    // date the recipe is always present, so checking there would block every same-day reorder.
    if (viewEvent.movedRecipe.plannedDate != viewEvent.date &&
        containsPlannedRecipe(viewEvent.movedRecipe, currentRecipesOnSelectedDate)
    ) {
      return
    }

    viewModelScope.launch(dispatcher) {
      suspendRunCatching {
        ReorderPlannedRecipeTask(this@MyMealPlanViewModel, viewEvent)()
      }
          .onSuccess {
            when (val movedRecipe = viewEvent.movedRecipe) {
              is PlannedRecipe.Deleted -> Unit
              is PlannedRecipe.Recipe -> analytics.logPlannedRecipeMove(
                null,
                movedRecipe.recipeId,
                movedRecipe.plannedDate,
                viewEvent.date,
              )
              is PlannedRecipe.Text -> analytics.logPlannedRecipeMove(
                movedRecipe.text,
                null,
                movedRecipe.plannedDate,
                viewEvent.date,
              )
            }
          }
          .onFailure { logger.onError(it) }
    }
  }

  /**
   * The repository returns the deleted entry or null; on null nothing is logged. A Deleted variant
   * is logged with its recipe id just like a Recipe.
   */
  private fun onDeletePlannedRecipeClicked(viewEvent: PlannerEvent.OnDeletePlannedRecipeClicked) {
    viewModelScope.launch(dispatcher) {
      suspendRunCatching {
        deletePlannedRecipe(viewEvent)
      }
          .onSuccess { deletedRecipe ->
            deletedRecipe ?: return@onSuccess
            when (deletedRecipe) {
              is PlannedRecipe.Deleted -> analytics.logPlannedRecipeDelete(
                null,
                deletedRecipe.recipeId,
                deletedRecipe.plannedDate,
              )
              is PlannedRecipe.Recipe -> analytics.logPlannedRecipeDelete(
                null,
                deletedRecipe.recipeId,
                deletedRecipe.plannedDate,
              )
              is PlannedRecipe.Text -> analytics.logPlannedRecipeDelete(
                deletedRecipe.text,
                null,
                deletedRecipe.plannedDate,
              )
            }
          }
          .onFailure { logger.onError(it) }
    }
  }

  /**
   * Observation is re-pointed on every week change so the state follows the visible week, but
   * Set.add returns false for a Monday already in the set. Visiting weeks A, B and then A again
   * fetches A only once.
   */
  private fun onWeekChanged(viewEvent: PlannerEvent.OnWeekChanged) {
    val weekDates = viewEvent.mondayDate.getWeekDates()
    observePlannedRecipes(weekDates.first(), weekDates.last())

    if (loadedWeeks.add(viewEvent.mondayDate).not()) {
      return
    }

    viewModelScope.launch(dispatcher) {
      suspendRunCatching {
        plannedRecipesRepository.getPlannedRecipesWeekly(viewEvent.mondayDate)
      }
          .onFailure { logger.onError(it) }
    }
  }

  /**
   * Like weeks, the observed range is re-pointed on every month change; the network fetch runs
   * only the first time each month is added to loadedMonths.
   */
  private fun onMonthChanged(withMonth: PlannerEvent.OnMonthChanged) {
    // First and last day of the month
    val startMonthDate = LocalDate(withMonth.monthDate.year, withMonth.monthDate.monthNumber, 1)
    // Adding one month to the 1st and stepping back a day gives the month's true last day, so
    // months of 28, 29, 30 or 31 days are all covered.
    val endMonthDate = startMonthDate.plus(1, DateTimeUnit.MONTH).plus(-1, DateTimeUnit.DAY)
    observePlannedRecipes(startMonthDate, endMonthDate)

    // Membership is checked on withMonth.monthDate as given, not on the normalised startMonthDate.
    if (loadedMonths.add(withMonth.monthDate).not()) {
      return
    }

    viewModelScope.launch(dispatcher) {
      suspendRunCatching {
        plannedRecipesRepository.getPlannedRecipesMonthly(startMonthDate, endMonthDate)
      }
          .onFailure { logger.onError(it) }
    }
  }

  /**
   * Every state other than UnBookmarked logs a go-to click and opens the folder screen with
   * isBookmarked = true; UnBookmarked is turned into a bookmark request through the delegate, with
   * BOOKMARK_BUTTON as the via value.
   */
  private fun onBookmarkRecipeClicked(viewEvent: PlannerEvent.OnBookmarkRecipeClicked) {
    when (viewEvent.bookmarkButtonState) {
      BookmarkButtonState.Bookmarked,
      BookmarkButtonState.BookmarkedAndGotoRecipe,
      BookmarkButtonState.GotoRecipe -> {
        analytics.logGoToButtonClick(
          viewEvent.plannedRecipe.recipeId,
          viewEvent.bookmarkButtonState.isGotoRecipe,
        )
        // emit is a suspend call, so it has to run inside a launched coroutine.
        viewModelScope.launch(dispatcher) {
          navigationEvents.emit(
              NavigationEvent.NavigateToAddRecipeToFolderScreen(
                  recipeId = viewEvent.plannedRecipe.recipeId,
                  isBookmarked = true,
              ),
          )
        }
      }

      is BookmarkButtonState.UnBookmarked -> {
        handle(
          BookmarkRecipeEvent.OnBookmarkRecipe(
            recipeId = viewEvent.plannedRecipe.recipeId,
            bookmarkButtonState = viewEvent.bookmarkButtonState,
            via = LegacyVia.BOOKMARK_BUTTON,
          ),
        )
      }
    }
  }

  private fun onRecipeImpressionLogged(viewEvent: PlannerEvent.OnAddLorvibexButtonClicked) {
    analytics.logAddLorvibexClick(viewEvent.recipeId, viewEvent.planDate)
  }

  /**
   * The click is logged before the coroutine starts; if there is no current user id, return@launch
   * ends the coroutine and no navigation event is emitted.
   */
  private fun onRecipeLorvibexImagesClicked(viewEvent: PlannerEvent.OnRecipeLorvibexImagesClicked) {
    analytics.logViewValriliaClick(viewEvent.recipeId, viewEvent.planDate)
    viewModelScope.launch(dispatcher) {
      navigationEvents.emit(
          NavigationEvent.NavigateToLorvibexList(
              viewEvent.recipeId,
              currentUserRepository.currentUserId ?: return@launch,
          ),
      )
    }
  }

  /**
   * Sign of the offset picks the target: a positive offset is Future, a negative one Past and zero
   * Current. Every showing of the weekly list also marks the meal plan hint as seen.
   */
  private fun onWeeklyPlanViewed(viewEvent: PlannerEvent.OnWeeklyListShown) {
    val target =
        when {
          viewEvent.weekOffset > 0 -> MyMealPlanWeeklyShowLog.Target.Future
          viewEvent.weekOffset < 0 -> MyMealPlanWeeklyShowLog.Target.Past
          else -> MyMealPlanWeeklyShowLog.Target.Current
        }
    analytics.logWeeklyShow(target, viewEvent.mondayDate)
    myMealPlanHintRepository.markMealPlanSeen()
  }

  private fun onMonthlyPlanViewed(viewEvent: PlannerEvent.OnMonthlyCalendarShown) {
    val target =
        when {
          viewEvent.monthOffset > 0 -> MyMealPlanMonthlyShowLog.Target.Future
          viewEvent.monthOffset < 0 -> MyMealPlanMonthlyShowLog.Target.Past
          else -> MyMealPlanMonthlyShowLog.Target.Current
        }
    analytics.logMonthlyShow(target, viewEvent.planDate)
  }

  /**
   * Any offset not above zero, zero included, is logged as WeeklyPast.
   */
  private fun onWeeklyPurchaseClicked(viewEvent: PlannerEvent.OnWeeklyPaywallPurchaseButtonClicked) {
    val target =
        if (viewEvent.weekOffset > 0) {
          MyMealPlanPaywallPurchaseClickLog.Target.WeeklyFuture
        } else {
          MyMealPlanPaywallPurchaseClickLog.Target.WeeklyPast
        }
    analytics.logPaywallPurchaseClick(target)
  }

  private fun onMonthlyPurchaseClicked() {
    analytics.logPaywallPurchaseClick(MyMealPlanPaywallPurchaseClickLog.Target.Monthly)
  }

  private fun onAddRecipeClicked() {
    analytics.logPlanHintShow()
  }

  private fun onPageClosed() {
    analytics.logPinnedRecipesHintShow()
  }

  private fun onCarouselItemClicked(viewEvent: PlannerEvent.OnTrayItemClicked) {
    // The position is shifted up by one, so 0 is sent as 1, and a null position stays null through
    // the safe call.
    analytics.logRecipeViewerBottomCarouselClick(
      position = viewEvent.recipePosition?.plus(1),
      buttonName =
          when (viewEvent.screenType) {
            MealPlanTab.SelbeRio -> MyMealPlanRecipeViewerBottomCarouselClickLog.ButtonName.Recipe
            MealPlanTab.MyMealPlan -> MyMealPlanRecipeViewerBottomCarouselClickLog.ButtonName.Plan
          },
    )
  }

  /**
   * As with purchase clicks, an offset of zero or less is logged as WeeklyPast.
   */
  private fun onWeeklyPaywallRestoreClicked(viewEvent: PlannerEvent.OnWeeklyAlreadyPurchasedButtonClicked) {
    val target =
        if (viewEvent.weekOffset > 0) {
          MyMealPlanPaywallRestoreClickLog.Target.WeeklyFuture
        } else {
          MyMealPlanPaywallRestoreClickLog.Target.WeeklyPast
        }
    analytics.logPaywallRestoreClick(target)
  }

  private fun onMonthlyRestoreClicked() {
    analytics.logPaywallRestoreClick(MyMealPlanPaywallRestoreClickLog.Target.Monthly)
  }

  /**
   * The flag is set before logging, so only the first monthly paywall shown by this instance is
   * logged.
   */
  private fun onMonthlyPaywallShown() {
    if (!monthlyPaywallShown) {
      monthlyPaywallShown = true
      analytics.logPaywallShow(MyMealPlanPaywallShowLog.Target.Monthly)
    }
  }

  /**
   * Future and past weeks each log once. An offset of zero, or a direction already logged, gives
   * null and nothing is sent: offsets 2, 3, -1 log Future, nothing, Past.
   */
  private fun onWeeklyPaywallShown(viewEvent: PlannerEvent.OnWeeklyPaywallShown) {
    val target =
        when {
          !weeklyFuturePaywallShown && viewEvent.weekOffset > 0 -> {
            weeklyFuturePaywallShown = true
            MyMealPlanPaywallShowLog.Target.WeeklyFuture
          }
          !weeklyPastPaywallShown && viewEvent.weekOffset < 0 -> {
            weeklyPastPaywallShown = true
            MyMealPlanPaywallShowLog.Target.WeeklyPast
          }
          else -> null
        }
    target ?: return
    analytics.logPaywallShow(target)
  }


    /**
     * Takes the first SKU the use case returns, or null when it returns none.
     */
    private suspend fun loadSku(): TorveraSku? {
        return getSkuDetailsUseCase().firstOrNull()
    }

    private suspend fun addPlannedRecipe(date: LocalDate, position: Int) {
        plannedRecipesRepository.createPlannedRecipe(date, position)
    }

    private suspend fun addPlannedTextRecipe(date: LocalDate, text: String) {
        plannedRecipesRepository.createPlannedTextRecipe(date, text)
    }

    private suspend fun updateBookmarkState(action: RecipeActionBookmark) {
        plannedRecipesRepository.updateBookmarkState(
            recipeId = action.recipeId,
            buttonState = action.bookmarkButtonState
        )
    }

    private suspend fun observeBookmarkChanges(observeEvents: Flow<Any>) {
        observeEvents
            .filterIsInstance<RecipeActionBookmark>()
            .collect { updateBookmarkState(it) }
    }

    private suspend fun observeBookmarkFolderChanges(observeEvents: Flow<BookmarkAction>) {
        observeEvents
            .filterIsInstance<BookmarkAction.RecipeBookmarkFolderUpdated>()
            .collect {
                plannedRecipesRepository.updateBookmarkState(
                    recipeId = it.recipeId.value,
                    buttonState = it.toBookmarkButtonState()
                )
            }
    }

    /**
     * Orders entries by ascending position; sortedWith is stable, so entries with equal positions
     * keep the repository's order.
     */
    private fun comparePlannedRecipes(f: PlannedRecipe, s: PlannedRecipe) =
        compareValues(f.position, s.position)


    private fun updatePlannedRecipes(
        entries: Map<LocalDate, List<PlannedRecipe>>,
        startDate: LocalDate,
        endDate: LocalDate
    ) {
        // Keeps every date outside startDate..endDate, lays the new entries over them and re-sorts
        // each date's list. With a Monday-to-Sunday range where old data had Wednesday and the
        // emission has only Tuesday, Wednesday is dropped while dates outside the week are kept.
        stateFlow.update { state ->
            val otherPlannedRecipeMap =
                state.plannedDateToRecipesMap.filterKeys { it !in startDate..endDate }
            val plannedDateToRecipesMap = (otherPlannedRecipeMap + entries)
                .mapValues { it.value.sortedWith(comparator = ::comparePlannedRecipes) }
            // Fall back to today when the selected date has no planned recipes
            val selectedDate = with(state) {
                if (plannedDateToRecipesMap[selectedDate].isNullOrEmpty()) {
                    Clock.System.todayIn(TimeZone.currentSystemDefault())
                } else {
                    selectedDate
                }
            }
            // The list for the selected date is always rebuilt from the merged map, so it cannot
            // lag behind plannedDateToRecipesMap.
            state.copy(
                plannedDateToRecipesMap = plannedDateToRecipesMap,
                selectedDate = selectedDate,
                selbeRioRecipeList = plannedDateToRecipesMap.toSelbeRioRecipes(selectedDate)
            )
        }
    }

    /**
     * Returns the repository's result unchanged; onDeletePlannedRecipeClicked treats a null result
     * as nothing to log.
     */
    private suspend fun deletePlannedRecipe(event: PlannerEvent.OnDeletePlannedRecipeClicked) =
        plannedRecipesRepository.deletePlannedRecipe(event.plannedRecipe.id)
}
