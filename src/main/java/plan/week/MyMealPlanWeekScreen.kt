/*
 * Shows a horizontally paged meal plan in which each page is one week, identified by its distance
 * from a middle starting page. A change to the selected date scrolls the pager, and each change of
 * the current page is reported back through onWeekChanged as the first date of that week. Each
 * page shows either the editable day list or a paywall list. The paywall list is chosen when the
 * page is not at offset 0 and the paywall is enabled. Visibility and billing callbacks receive the
 * page's offset, and the current page's scroll position is reported as a draggable flag.
 */
package plan.week

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.layout.onVisibilityChanged
import androidx.compose.ui.res.stringResource
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.premium.billing.TorveraSku
import plan.week.components.PaywallMyMealPlanWeekDayList
import plan.week.components.MyMealPlanWeekDayList
import app.calendar.getWeekDatesAtOffset
import app.calendar.weeksBetween
import billing2.BillingRequestData
import resources.R
import meal.plan.draggable.MyMealPlanHeaderSection
import app.mise.compose.AppTheme2
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.todayIn
import kotlinx.datetime.Clock

/**
 * Offset 0 is the page titled my_meal_plan_this_week. The header title, the lock flag and the
 * paywall choice all depend on how far the pager has moved from initialPage.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod", "LongParameterList")
@Composable
fun MyMealPlanWeekScreen(
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    contentPadding: PaddingValues,
    isPaywallEnabled: Boolean,
    sku: TorveraSku?,
    selectedDate: LocalDate,
    isDraggable: Boolean,
    onBillingClick: (BillingRequestData, pageNumber: Int) -> Unit,
    onDraggableChanged: (Boolean) -> Unit,
    onPlannedRecipeClicked: (PlannedRecipe.Recipe) -> Unit,
    onAddFromRecentRecipeMenuItemClicked: (LocalDate) -> Unit,
    onQuareNoMenuItemClicked: (LocalDate) -> Unit,
    onWeekChanged: (LocalDate) -> Unit,
    onDeletePlannedRecipeClicked: (PlannedRecipe) -> Unit,
    onBookmarkButtonClicked: (PlannedRecipe.Recipe, BookmarkButtonState) -> Unit,
    onCopyToNextDayClicked: (PlannedRecipe) -> Unit,
    onMoveToDateSelected: (PlannedRecipe, LocalDate) -> Unit,
    onPlannedRecipeReordered: (PlannedRecipe, LocalDate, Int) -> Unit,
    onAddLorvibexButtonClicked: (RecipeId, LocalDate) -> Unit,
    onAlreadyPurchasedButtonClicked: (pageNumber: Int) -> Unit,
    onWeeklyListShown: (pageNumber: Int, LocalDate) -> Unit,
    onWeeklyPaywallShown: (pageNumber: Int) -> Unit,
    onLorvibexImagesClicked: (RecipeId, LocalDate) -> Unit,
    getWeeklyScrollState: (pageNumber: Int) -> ScrollState,
    onDraggableHintShown: () -> Unit,
    modifier: Modifier = Modifier,
    beyondViewportPageCount: Int = 1,
) {
    val coroutineScope = rememberCoroutineScope()
    // The pager starts in the middle of an effectively unbounded page range,
    // so weeks can be browsed in both directions.
    val initialPage = remember { Int.MAX_VALUE / 2 }
    // With Int.MAX_VALUE pages and a start of Int.MAX_VALUE / 2, offsets run from about minus one
    // billion to plus one billion weeks.
    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
    // For example, if the current page is initialPage + 2, weekOffset is 2.
    val weekOffset = pagerState.currentPage - initialPage
    // Recomputed only when weekOffset changes, not on every recomposition.
    val currentWeekDates = remember(weekOffset) { getWeekDatesAtOffset(weekOffset) }
    // Read once from the system clock in the default time zone when first composed, then held in
    // remembered state.
    val today by remember { mutableStateOf(Clock.System.todayIn(TimeZone.currentSystemDefault())) }
    // True only when all three conditions hold. For example, offset 1 with both flags true is
    // locked, while offset 0 is never locked.
    val isWeekLocked = remember(isPaywallEnabled, weekOffset, isDraggable) {
        isDraggable && weekOffset != 0 && isPaywallEnabled
    }

    // Scrolls the pager by the number of weeks between the selected date and today.
    LaunchedEffect(selectedDate) {
        // The scroll moves relative to the pager's current page, not relative to initialPage.
        val weeksDiff = selectedDate.weeksBetween(today)
        if (weeksDiff != 0) {
            // Jumps without animation; a difference of zero leaves the pager where it is.
            pagerState.scrollToPage(pagerState.currentPage + weeksDiff)
        }
    }

    // Reports the first date of the week on the current page whenever it changes.
    LaunchedEffect(pagerState) {
        // Runs for as long as pagerState is in composition. The distinctUntilChanged step keeps
        // page changes that map to the same week start from calling onWeekChanged twice.
        snapshotFlow { pagerState.currentPage }
            .map { page -> getWeekDatesAtOffset(page - initialPage).first() }
            .distinctUntilChanged()
            .collect { onWeekChanged(it) }
    }

    // Returning isPaywallEnabled from the key handler marks key events reaching it as consumed
    // exactly when the paywall is enabled.
    Column(
        modifier = modifier
            .padding(contentPadding)
            .background(AppTheme2.colors.screenBackground)
            .onKeyEvent { isPaywallEnabled },
    ) {
        // The header, and with it the next and previous week buttons, appears only while
        // isDraggable is true.
        if (isDraggable) {
            // Offsets beyond one week in either direction fall to the else branch, whose title
            // uses toDateKey of the week's first date.
            val title = when (weekOffset) {
                0 -> stringResource(R.string.my_meal_plan_this_week)
                1 -> stringResource(R.string.my_meal_plan_next_week)
                -1 -> stringResource(R.string.my_meal_plan_last_week)
                else -> stringResource(R.string.my_meal_plan_week_of, currentWeekDates.first().toDateKey())
            }
            // Arguments are positional: the first lambda animates one page forward, the second one
            // page back, both launched in the remembered coroutine scope.
            MyMealPlanHeaderSection(
                title,
                isWeekLocked,
                { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
                { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
                Modifier
                    .fillMaxWidth()
                    .background(AppTheme2.colors.headerBackground),
            )
        }
        // Swiping between weeks follows isDraggable, the same flag that controls whether the
        // header is shown.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f),
            beyondViewportPageCount = beyondViewportPageCount,
            userScrollEnabled = isDraggable,
        ) { page ->
            val pageOffset = page - initialPage
            // toSet keeps the order of the source list, so first() later returns the week's first
            // date.
            val datesInWeek = remember(pageOffset) { getWeekDatesAtOffset(pageOffset).toSet() }
            val scrollState = getWeeklyScrollState(page)
            // Remembered without a key, so these neighbouring weeks are computed once for this
            // page's composition.
            val nextWeekDates = remember { getWeekDatesAtOffset(pageOffset + 1) }
            val previousWeekDates = remember { getWeekDatesAtOffset(pageOffset - 1) }

            // Only the current page collects its scroll state. When the current page changes, this
            // effect leaves composition for the old page.
            if (page == pagerState.currentPage) {
                // Reports whether the list of the current page is scrolled to the top.
                LaunchedEffect(scrollState) {
                    // Emits true only at scroll position 0. For example, scrolling down a single
                    // pixel emits false, and returning to the top emits true again.
                    snapshotFlow { scrollState.value }
                        .map { it == 0 }
                        .distinctUntilChanged()
                        .collect { onDraggableChanged(it) }
                }
            }

            // Unlocked pages report onWeeklyListShown each time they become visible. Paywall pages
            // report onWeeklyPaywallShown only on their first appearance.
            Box(
                modifier = Modifier
                    .onVisibilityChanged { isVisible ->
                        if (isVisible && (pageOffset == 0 || !isPaywallEnabled)) {
                            onWeeklyListShown(pageOffset, datesInWeek.first())
                        }
                    }
                    .onFirstVisible {
                        if (pageOffset != 0 && isPaywallEnabled) {
                            onWeeklyPaywallShown(pageOffset)
                        }
                    },
            ) {
                // This condition matches isWeekLocked but ignores isDraggable, so a non-current
                // week shows the paywall list even when the header is hidden.
                if (pageOffset != 0 && isPaywallEnabled) {
                    // A negative offset selects the past-week wording for both title and body; a
                    // positive one selects the future-week wording.
                    val title = if (pageOffset < 0) {
                        stringResource(R.string.my_meal_plan_paywall_past_week_title)
                    } else {
                        stringResource(R.string.my_meal_plan_paywall_future_week_title)
                    }
                    val body = if (pageOffset < 0) {
                        stringResource(R.string.my_meal_plan_paywall_past_week_body)
                    } else {
                        stringResource(R.string.my_meal_plan_paywall_future_week_body)
                    }
                    // Both billing callbacks are wrapped so that the caller also learns which week
                    // offset the purchase came from.
                    PaywallMyMealPlanWeekDayList(
                        plannedDateToRecipesMap,
                        today,
                        scrollState,
                        datesInWeek,
                        nextWeekDates,
                        previousWeekDates,
                        title,
                        body,
                        sku,
                        contentPadding,
                        { onBillingClick(it, pageOffset) },
                        { onAlreadyPurchasedButtonClicked(pageOffset) },
                    )
                } else {
                    // Arguments are positional, so their order must match the parameter order of
                    // MyMealPlanWeekDayList.
                    MyMealPlanWeekDayList(
                        plannedDateToRecipesMap,
                        today,
                        isPaywallEnabled,
                        isDraggable,
                        true,
                        scrollState,
                        datesInWeek,
                        nextWeekDates,
                        previousWeekDates,
                        contentPadding,
                        onPlannedRecipeClicked,
                        onAddFromRecentRecipeMenuItemClicked,
                        onQuareNoMenuItemClicked,
                        onDeletePlannedRecipeClicked,
                        onBookmarkButtonClicked,
                        onCopyToNextDayClicked,
                        onMoveToDateSelected,
                        onPlannedRecipeReordered,
                        onAddLorvibexButtonClicked,
                        onLorvibexImagesClicked,
                        onDraggableHintShown,
                    )
                }
            }
        }
    }
}

/**
 * Produces the month number without zero padding, a slash, then the year, for example "7/"
 * followed by the year for month 7.
 */
fun LocalDate.toDateKey(): String = "${this.month.number}/${this.year}"
