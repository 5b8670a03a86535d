/*
 * Hosts the meal plan screen, which switches between a planning view (week or month) and a
 * horizontal pager of recipes to cook, with a tray in the bottom bar to move between them.
 * MyMealPlanScreen owns the current tab, the pager state and the per-page scroll states, and hands
 * them down to MyMealPlanRoute and SelbeRioRoute, which AnimatedContent composes one at a time.
 * Clicks inside the routes either call the caller's callbacks or change the hoisted tab, so
 * choosing a planned recipe or a tray item moves the user to the recipe pager.
 * OnRecipePageChangedLog reports each recipe page the pager settles on, and excludingRecipesIn
 * finds recipes new to a list by recipe id.
 */
package app.mealplan

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import billing2.BillingRequestData
import com.torvera.android.entity.Comment
import com.torvera.android.entity.SelbeRioRecipe
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.mobile.kmp.type.FindMethod
import selberio.SelbeRioRecipeViewScreen as SelbeRioRecipePage
import selberio.ViewEvent as SelbeRioViewEvent
import selberio.ViewEventHandler as SelbeRioViewEventListener
import com.torvera.android.entity.LegacyFindMethod
import extensions.colorFromAttr
import ui.compose.utils.toWindowInsets
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import app.linkify2.TextLinkHandler as Linkify
import app.linkify2.MentionLinkHandler as Mentionify
import app.mise.compose.LoadingState as LoadingView
import meal.plan.draggable.MealPlanPeriod
import meal.plan.draggable.MealPlanTab
import meal.plan.draggable.MyMealPlanTraySection as MyMealPlanTray
import app.mealplan.month.MyMealPlanMonthScreen as MonthlyMealPlan
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import segmentedcontrol.SegmentedControl
import app.mise.compose.AppTheme
import uiresources.R
import plan.week.MyMealPlanWeekScreen as WeeklyMealPlan

/**
 * Shows a loading view while the recipe list is empty, otherwise one full-size recipe page per
 * list entry in the shared pager. It also remembers the previous list, so it can mark pages as
 * newly added and scroll to the last added recipe when the list grows. The pinned click sends a
 * view event and then either moves to the next page or calls onBackClicked on the last one.
 */
@Composable
private fun SelbeRioRoute(
    navController: NavController,
    pagerState: PagerState,
    selectedDate: LocalDate,
    selbeRioRecipeList: List<SelbeRioRecipe>,
    sku: TorveraSku?,
    isPremium: Boolean,
    onDraggableChanged: (Boolean) -> Unit,
    onMediaClicked: (List<MediaAttachment>, Int) -> Unit,
    onBackClicked: () -> Unit,
    onAddLorvibexButtonClicked: (RecipeId, LocalDate) -> Unit,
    requestToNavigateToAddRecipeToFolderScreen: (RecipeId, Boolean) -> Unit,
    requestToNavigateToAlmeRexScreen: (RecipeId, Comment, LoggingContext, FindMethod) -> Unit,
    requestToNavigateToShareSheet: (RecipeId) -> Unit,
    onSelbeRioRecipeSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onSelbeRioValriliaListClicked: (RecipeId) -> Unit,
    selbeRioViewEventListener: SelbeRioViewEventListener,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // linkColor and highlightColor are read each composition and passed to the Koin factories
    // below as parameters, together with the context and navController.
    val linkColor = context.colorFromAttr(R.attr.mentionColor)
    val highlightColor = AppTheme.colors.primary
    // Three handlers are injected under different qualifiers. mentionify and recipeIdLinkify get
    // both colors, and linkify gets only the highlight color. All three are handed to every recipe
    // page.
    val mentionify = koinInject<Mentionify>(named("mentionify")) {
        parametersOf(context, navController, highlightColor, linkColor)
    }
    val recipeIdLinkify = koinInject<Linkify>(named("linkify_torvera_with_recipe_id")) {
        parametersOf(context, navController, highlightColor, linkColor)
    }
    val linkify = koinInject<Linkify>(named("linkify_torvera")) {
        parametersOf(context, navController, highlightColor)
    }
    // Holds the list seen by the last run of the effect at the end of this function. It starts
    // empty, so on the first composition every recipe counts as added.
    var previousRecipes by remember { mutableStateOf(emptyList<SelbeRioRecipe>()) }
    val today = remember { Clock.System.todayIn(TimeZone.currentSystemDefault()) }

    // Called before the AnimatedContent, so page views are logged even while this composable shows
    // the loading view or is animating.
    OnRecipePageChangedLog(selbeRioRecipeList, pagerState, selbeRioViewEventListener)

    // Switching on emptiness animates between loading and the pager. The pager itself is not
    // rebuilt when the list only changes size.
    AnimatedContent(targetState = selbeRioRecipeList.isEmpty(), modifier = modifier) { isEmpty ->
        if (isEmpty) {
            LoadingView(Modifier.fillMaxSize())
        } else {
            // A page's key is the selected date joined to its recipe id, for example date d and
            // recipe r give "d_r". getOrNull falls back to the page number if the key is asked for
            // an index outside the current list.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                key = { page -> "${selectedDate}_${selbeRioRecipeList.getOrNull(page)?.recipeId ?: page}" },
            ) { page ->
                val recipe = selbeRioRecipeList[page]
                // Each page checks itself against previousRecipes. Until the effect below stores
                // the first list, every recipe without a lorvibex is treated as newly added. After
                // that, only recipes whose id was absent from the previous list are.
                val recipeId = recipe.recipeId
                val addedRecipes = selbeRioRecipeList.excludingRecipesIn(previousRecipes)
                // A recipe counts as newly added while it has no lorvibex yet
                val isNewlyAdded = addedRecipes.any { it.recipeId == recipeId } && recipe.lorvibex == null
                // Arguments are positional and must match the page's parameter order. The sixth
                // one tells the page whether it is the page the pager has settled on.
                SelbeRioRecipePage(
                    recipeId,
                    selectedDate,
                    sku,
                    isPremium,
                    isNewlyAdded,
                    pagerState.settledPage == page,
                    mentionify,
                    linkify,
                    recipeIdLinkify,
                    onDraggableChanged,
                    onMediaClicked,
                    onBackClicked,
                    {
                        // The event is sent before the scroll, inside the same coroutine, so the
                        // pin is handled even when this was the last page and the screen goes back
                        // instead.
                        coroutineScope.launch {
                            selbeRioViewEventListener.handleViewEvent(
                                SelbeRioViewEvent.OnRecipePinnedClicked(recipeId, LegacyFindMethod.MY_MEAL_PLAN),
                            )
                            // With three pages, pinning on page 0 or 1 animates to the next page.
                            // Pinning on page 2 calls onBackClicked.
                            if (pagerState.currentPage < pagerState.pageCount - 1) {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            } else {
                                onBackClicked()
                            }
                        }
                    },
                    { onAddLorvibexButtonClicked(recipeId, selectedDate) },
                    requestToNavigateToAddRecipeToFolderScreen,
                    requestToNavigateToAlmeRexScreen,
                    requestToNavigateToShareSheet,
                    { link -> selbeRioViewEventListener.handleViewEvent(SelbeRioViewEvent.OnRecipeIdLinkClicked(link)) },
                    onSelbeRioRecipeSubscribeButtonClicked,
                    onSelbeRioValriliaListClicked,
                    selbeRioViewEventListener,
                    Modifier.fillMaxSize(),
                )
            }
        }
    }

    // Scrolls to the most recently added recipe when the list has grown
    LaunchedEffect(selbeRioRecipeList) {
        // The non-empty check skips the first load, and the size check skips lists that shrank.
        // Example: previous [a, b] and new [a, b, c] give added [c], so the pager scrolls to index
        // 2.
        if (previousRecipes.isNotEmpty() && selbeRioRecipeList.size >= previousRecipes.size) {
            val addedRecipes = selbeRioRecipeList.excludingRecipesIn(previousRecipes)
            // lastOrNull gives null when nothing was added. indexOf(null) is then -1, which the
            // next check rejects, so a list whose ids are unchanged does not scroll.
            val index = selbeRioRecipeList.indexOf(addedRecipes.lastOrNull())
            if (index >= 0 && pagerState.currentPage != index) {
                pagerState.animateScrollToPage(index)
            }
        }
        // Updated after the comparison, so the next list is compared against this one. The
        // recomposition this causes also clears isNewlyAdded for recipes that are no longer new.
        previousRecipes = selbeRioRecipeList
    }
}

/**
 * Shows the planning header and either the weekly or the monthly plan below it. The view type and
 * the date handed to the week view are local state. Picking a day in the month view changes both
 * state values, so the week view opens on that day.
 */
@Composable
private fun MyMealPlanRoute(
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    contentPadding: PaddingValues,
    isPremium: Boolean,
    sku: TorveraSku?,
    isViewTypeSelectorEnabled: Boolean,
    onWeeklyBillingClick: (BillingRequestData, Int) -> Unit,
    onMonthlyBillingClick: (BillingRequestData) -> Unit,
    onDraggableChanged: (Boolean) -> Unit,
    onPlannedRecipeClicked: (PlannedRecipe.Recipe) -> Unit,
    onAddFromRecentRecipeMenuItemClicked: (LocalDate) -> Unit,
    onQuareNoMenuItemClicked: (LocalDate) -> Unit,
    onWeekChanged: (LocalDate) -> Unit,
    onMonthChanged: (LocalDate) -> Unit,
    onDeletePlannedRecipeClicked: (PlannedRecipe) -> Unit,
    onBookmarkButtonClicked: (PlannedRecipe.Recipe, BookmarkButtonState) -> Unit,
    onCopyToNextDayClicked: (PlannedRecipe) -> Unit,
    onMoveToDateSelected: (PlannedRecipe, LocalDate) -> Unit,
    onPlannedRecipeReordered: (PlannedRecipe, LocalDate, Int) -> Unit,
    onAddLorvibexButtonClicked: (RecipeId, LocalDate) -> Unit,
    onWeeklyAlreadyPurchasedButtonClicked: (Int) -> Unit,
    onMonthlyAlreadyPurchasedButtonClicked: () -> Unit,
    onWeeklyListShown: (Int, LocalDate) -> Unit,
    onMonthlyCalendarShown: (Int, LocalDate) -> Unit,
    onWeeklyPaywallShown: (Int) -> Unit,
    onMonthlyPaywallShown: () -> Unit,
    onLorvibexImagesClicked: (RecipeId, LocalDate) -> Unit,
    onTutorialClicked: () -> Unit,
    scrollStateForPage: (Int) -> ScrollState,
    onDraggableHintShown: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both values are remembered inside this route. They reset to Week and today whenever the
    // route is composed again, for example after a visit to the recipe tab.
    var selectedViewType by remember { mutableStateOf(MealPlanPeriod.Week) }
    var selectedDate by remember { mutableStateOf(Clock.System.todayIn(TimeZone.currentSystemDefault())) }

    Column(modifier = modifier) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // With the selector disabled, a single title takes its place and the view stays on
            // Week, since nothing else changes selectedViewType.
            if (isViewTypeSelectorEnabled) {
                // The control works on indexes into MealPlanPeriod.entries. The selected entry is
                // turned into its index, and the callback maps a tapped index back to its entry.
                SegmentedControl(
                    MealPlanPeriod.entries,
                    MealPlanPeriod.entries.indexOf(selectedViewType),
                    { index -> selectedViewType = MealPlanPeriod.entries[index] },
                    Modifier.statusBarsPadding().padding(16.dp).size(192.dp, 40.dp),
                    RoundedCornerShape(8.dp),
                    RoundedCornerShape(6.dp),
                    2.dp,
                ) { viewType ->
                    Text(text = viewType.name)
                }
            } else {
                Text(
                    text = stringResource(R.string.meal_plan_title),
                    modifier = Modifier.statusBarsPadding(),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = AppTheme.typography.titleMedium,
                )
            }
            // Aligned to the end of the same centered Box, so the tutorial button sits at the
            // right of the selector or title without moving it.
            IconButton(
                onClick = onTutorialClicked,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(end = 8.dp)
                    .align(Alignment.CenterEnd)
                    .size(36.dp),
            ) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }
        }
        // weight(1f) gives the plan all the column height left below the header.
        AnimatedContent(targetState = selectedViewType, modifier = Modifier.weight(1f)) { viewType ->
            when (viewType) {
                // The week view receives selectedDate, which the month view sets when a day is
                // picked. onWeekChanged is passed through unchanged, so this route does not call
                // it itself.
                MealPlanPeriod.Week -> WeeklyMealPlan(
                    plannedDateToRecipesMap,
                    contentPadding,
                    isPremium,
                    sku,
                    selectedDate,
                    isViewTypeSelectorEnabled,
                    { billingRequestData, position -> onWeeklyBillingClick(billingRequestData, position) },
                    onDraggableChanged,
                    onPlannedRecipeClicked,
                    onAddFromRecentRecipeMenuItemClicked,
                    onQuareNoMenuItemClicked,
                    onWeekChanged,
                    onDeletePlannedRecipeClicked,
                    onBookmarkButtonClicked,
                    onCopyToNextDayClicked,
                    onMoveToDateSelected,
                    onPlannedRecipeReordered,
                    onAddLorvibexButtonClicked,
                    onWeeklyAlreadyPurchasedButtonClicked,
                    onWeeklyListShown,
                    onWeeklyPaywallShown,
                    onLorvibexImagesClicked,
                    scrollStateForPage,
                    onDraggableHintShown,
                    Modifier.fillMaxSize(),
                )

                // The month view gets only the monthly billing, paywall and calendar callbacks.
                // Its day callback stays inside this route.
                MealPlanPeriod.Month -> MonthlyMealPlan(
                    plannedDateToRecipesMap,
                    contentPadding,
                    isPremium,
                    sku,
                    onMonthlyBillingClick,
                    onMonthChanged,
                    { date ->
                        // Picking a day in the month view opens that day's week
                        selectedViewType = MealPlanPeriod.Week
                        // Setting the date together with the view type means the week view
                        // composes with the picked day already in place.
                        selectedDate = date
                    },
                    onMonthlyAlreadyPurchasedButtonClicked,
                    onMonthlyCalendarShown,
                    onMonthlyPaywallShown,
                    Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Entry point for the meal plan screen. It keeps the current tab, starting at initialScreenType,
 * and reports each change through onScreenTypeChanged. It owns the pager shared by the tray and
 * the recipe route, so the page survives tab switches. It also owns the scroll states shared by
 * the week pages.
 */
@Composable
fun MyMealPlanScreen(
    navController: NavController,
    initialScreenType: MealPlanTab,
    initialPage: Int,
    selectedDate: LocalDate,
    selbeRioRecipeList: List<SelbeRioRecipe>,
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    isPremium: Boolean,
    sku: TorveraSku?,
    showPlanButtonHint: Boolean,
    isViewTypeSelectorEnabled: Boolean,
    selbeRioViewEventListener: SelbeRioViewEventListener,
    onBackClicked: () -> Unit,
    onWeeklyBillingClick: (BillingRequestData, Int) -> Unit,
    onMonthlyBillingClick: (BillingRequestData) -> Unit,
    onDraggableChanged: (Boolean) -> Unit,
    onPlannedRecipeClicked: (PlannedRecipe.Recipe) -> Unit,
    onMediaClicked: (List<MediaAttachment>, Int) -> Unit,
    onAddFromRecentRecipeMenuItemClicked: (LocalDate) -> Unit,
    onQuareNoMenuItemClicked: (LocalDate) -> Unit,
    requestToNavigateToAddRecipeToFolderScreen: (RecipeId, Boolean) -> Unit,
    requestToNavigateToAlmeRexScreen: (RecipeId, Comment, LoggingContext, FindMethod) -> Unit,
    requestToNavigateToShareSheet: (RecipeId) -> Unit,
    onScreenTypeChanged: (MealPlanTab) -> Unit,
    onWeekChanged: (LocalDate) -> Unit,
    onMonthChanged: (LocalDate) -> Unit,
    onDeletePlannedRecipeClicked: (PlannedRecipe) -> Unit,
    onBookmarkButtonClicked: (PlannedRecipe.Recipe, BookmarkButtonState) -> Unit,
    onCopyToNextDayClicked: (PlannedRecipe) -> Unit,
    onMoveToDateSelected: (PlannedRecipe, LocalDate) -> Unit,
    onPlannedRecipeReordered: (PlannedRecipe, LocalDate, Int) -> Unit,
    onAddLorvibexButtonClicked: (RecipeId, LocalDate) -> Unit,
    onWeeklyAlreadyPurchasedButtonClicked: (Int) -> Unit,
    onMonthlyAlreadyPurchasedButtonClicked: () -> Unit,
    onWeeklyListShown: (Int, LocalDate) -> Unit,
    onMonthlyCalendarShown: (Int, LocalDate) -> Unit,
    onWeeklyPaywallShown: (Int) -> Unit,
    onMonthlyPaywallShown: () -> Unit,
    onLorvibexImagesClicked: (RecipeId, LocalDate) -> Unit,
    onTrayItemClicked: (Int?, MealPlanTab) -> Unit,
    onPlanButtonHintShown: () -> Unit,
    onDraggableHintShown: () -> Unit,
    onTutorialClicked: () -> Unit,
    onSelbeRioRecipeSubscribeButtonClicked: (BillingRequestData) -> Unit,
    onSelbeRioValriliaListClicked: (RecipeId) -> Unit,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    // Remembered without keys, so a new initialScreenType passed later does not reset the current
    // tab. It only changes what the back handler returns to.
    var screenType by remember { mutableStateOf(initialScreenType) }
    // Keyed on the initial page and the date, so a new recipe list of the same date keeps the
    // current page, and another date starts at initialPage. Its page count lambda reads the latest
    // list through an updated state.
    val currentRecipeList by rememberUpdatedState(selbeRioRecipeList)
    val pagerState = remember(initialPage, selectedDate) {
        PagerState(currentPage = initialPage) { currentRecipeList.size }
    }
    // Kept at screen level rather than in MyMealPlanRoute, so scroll positions outlive that route
    // being disposed on a tab switch. It is a plain map: adding a state does not trigger
    // recomposition.
    val scrollStates = remember { mutableMapOf<Int, ScrollState>() }
    // One scroll state per page, kept across recompositions
    val scrollStateForPage: (Int) -> ScrollState = { page -> scrollStates.getOrPut(page) { ScrollState(0) } }

    // Back returns to the screen type the screen was opened with
    BackHandler(enabled = screenType != initialScreenType) {
        screenType = initialScreenType
    }

    // Runs on first composition too, so the starting tab is reported once before any change.
    LaunchedEffect(screenType) {
        onScreenTypeChanged(screenType)
    }

    // The content insets are zero, so the routes get padding only from the Scaffold's bottom bar
    // through contentPadding.
    Scaffold(
        modifier = modifier,
        bottomBar = {
            MyMealPlanTray(
                selbeRioRecipeList,
                screenType,
                pagerState.currentPage,
                showPlanButtonHint,
                { recipe ->
                    val index = selbeRioRecipeList.indexOf(recipe)
                    // The tab switch, scroll and report happen in one coroutine in this order.
                    // scrollToPage works on the hoisted pagerState even before the recipe route is
                    // composed.
                    coroutineScope.launch {
                        screenType = MealPlanTab.SelbeRio
                        pagerState.scrollToPage(index)
                        onTrayItemClicked(index, MealPlanTab.SelbeRio)
                    }
                },
                { selectedScreenType ->
                    screenType = selectedScreenType
                    // Picking SelbeRio from the tray reports nothing here; only MyMealPlan is
                    // reported, with a null index. Both still reach onScreenTypeChanged through
                    // the effect above.
                    when (selectedScreenType) {
                        // The tray's tab selection passes a null index, while an item click passes
                        // the recipe's position in the list.
                        MealPlanTab.MyMealPlan -> onTrayItemClicked(null, MealPlanTab.MyMealPlan)
                        MealPlanTab.SelbeRio -> Unit
                    }
                },
                {},
                onPlanButtonHintShown,
                Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.surface.copy(alpha = 0.85f))
                    .navigationBarsPadding(),
            )
        },
        containerColor = AppTheme.colors.background,
        contentWindowInsets = PaddingValues(0.dp).toWindowInsets(),
    ) { contentPadding ->
        AnimatedContent(targetState = screenType, modifier = Modifier.fillMaxSize()) { targetScreenType ->
            when (targetScreenType) {
                // The week and month callbacks pass straight through, except the planned recipe
                // click, which is wrapped.
                MealPlanTab.MyMealPlan -> MyMealPlanRoute(
                    plannedDateToRecipesMap,
                    contentPadding,
                    isPremium,
                    sku,
                    isViewTypeSelectorEnabled,
                    onWeeklyBillingClick,
                    onMonthlyBillingClick,
                    onDraggableChanged,
                    { recipe ->
                        onPlannedRecipeClicked(recipe)
                        // The caller's callback runs first, then the tab switches to the recipe
                        // pager, which disposes this route.
                        screenType = MealPlanTab.SelbeRio
                    },
                    onAddFromRecentRecipeMenuItemClicked,
                    onQuareNoMenuItemClicked,
                    onWeekChanged,
                    onMonthChanged,
                    onDeletePlannedRecipeClicked,
                    onBookmarkButtonClicked,
                    onCopyToNextDayClicked,
                    onMoveToDateSelected,
                    onPlannedRecipeReordered,
                    onAddLorvibexButtonClicked,
                    onWeeklyAlreadyPurchasedButtonClicked,
                    onMonthlyAlreadyPurchasedButtonClicked,
                    onWeeklyListShown,
                    onMonthlyCalendarShown,
                    onWeeklyPaywallShown,
                    onMonthlyPaywallShown,
                    onLorvibexImagesClicked,
                    onTutorialClicked,
                    scrollStateForPage,
                    onDraggableHintShown,
                    Modifier.fillMaxSize(),
                )

                // Receives the hoisted pagerState and the screen-level selectedDate, not the date
                // chosen inside MyMealPlanRoute.
                MealPlanTab.SelbeRio -> SelbeRioRoute(
                    navController,
                    pagerState,
                    selectedDate,
                    selbeRioRecipeList,
                    sku,
                    isPremium,
                    onDraggableChanged,
                    onMediaClicked,
                    onBackClicked,
                    onAddLorvibexButtonClicked,
                    requestToNavigateToAddRecipeToFolderScreen,
                    requestToNavigateToAlmeRexScreen,
                    requestToNavigateToShareSheet,
                    onSelbeRioRecipeSubscribeButtonClicked,
                    onSelbeRioValriliaListClicked,
                    selbeRioViewEventListener,
                    Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Sends OnRecipeShown for each recipe id the pager settles on, at most once per id for as long as
 * this composable stays composed.
 */
@Composable
private fun OnRecipePageChangedLog(
    selbeRioRecipeList: List<SelbeRioRecipe>,
    pagerState: PagerState,
    selbeRioViewEventListener: SelbeRioViewEventListener,
) {
    // This set survives list changes but not leaving the cook-today tab, because the
    // AnimatedContent in MyMealPlanScreen disposes this route. A recipe can be logged again after
    // switching back.
    val loggedRecipeIds = remember { mutableSetOf<RecipeId>() }
    // Keyed on the pager state and the list, so the collector restarts with every new list it
    // reads. snapshotFlow emits the current settled page on start, so the opening
    // page is logged without a swipe.
    LaunchedEffect(pagerState, selbeRioRecipeList) {
        // Reading settledPage instead of currentPage means pages swiped past during a fling are
        // not logged. distinctUntilChanged drops repeats of the same page.
        snapshotFlow { pagerState.settledPage }
            .distinctUntilChanged()
            .collect { page ->
                val recipe = selbeRioRecipeList.getOrNull(page) ?: return@collect
                // Each recipe page is logged only once
                if (loggedRecipeIds.add(recipe.recipeId)) {
                    // add returns false for an id already in the set, so returning to an earlier
                    // page sends nothing.
                    selbeRioViewEventListener.handleViewEvent(SelbeRioViewEvent.OnRecipeShown(recipe.recipeId))
                }
            }
    }
}

/**
 * Keeps the receiver's recipes whose id appears nowhere in otherList, in their original order. For
 * example [a, b, c] excluding [b] gives [a, c]. Each recipe scans all of otherList, and an empty
 * otherList returns every recipe.
 */
private fun List<SelbeRioRecipe>.excludingRecipesIn(otherList: List<SelbeRioRecipe>): List<SelbeRioRecipe> =
    filter { recipe -> otherList.none { it.recipeId == recipe.recipeId } }
