/*
 * Shows a month-by-month meal-plan calendar as a horizontal pager, where each page index maps to a
 * month offset from today. MyMealPlanMonthScreen owns the pager state. It derives the header title
 * from the current page, reports month changes through onMonthChanged, and lets the header buttons
 * step the pager one page at a time. Each page is drawn by MyMealPlanMonthPage, which turns its
 * page index into a month and that month's grid of dates. It then shows either the paywall grid or
 * the normal calendar grid depending on isPremium. formatMonthTitle renders the header text in the
 * device locale.
 */
package app.mealplan.month

import android.icu.text.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.layout.onVisibilityChanged
import app.calendar.getCalendarGrid
import app.mealplan.paywall.CalendarGrid
import app.mealplan.paywall.PaywallCalendarGrid
import billing2.BillingRequestData
import com.torvera.android.entity.plan.PlannedRecipe
import com.torvera.android.entity.premium.billing.TorveraSku
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Clock
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.todayIn
import meal.plan.draggable.MyMealPlanHeaderSection
import app.mise.compose.AppTheme2

private fun getMaxInt() = Int.MAX_VALUE

@androidx.compose.runtime.Composable
fun MyMealPlanMonthScreen(
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    contentPadding: PaddingValues,
    isPremium: Boolean,
    sku: TorveraSku?,
    onBillingClick: (BillingRequestData) -> Unit,
    onMonthChanged: (LocalDate) -> Unit,
    onDateClicked: (LocalDate) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    onMonthlyCalendarShown: (Int, LocalDate) -> Unit,
    onMonthlyPaywallShown: () -> Unit,
    modifier: Modifier = androidx.compose.ui.Modifier
) {
    val coroutineScope = rememberCoroutineScope()

    // Starting in the middle of Int.MAX_VALUE pages leaves about a billion pages on either side,
    // so swiping behaves as unbounded in both directions, and the page at this index is the
    // current month.
    val screenStartingPoint = remember { getMaxInt() / 2 }
    val pagerState = rememberPagerState(initialPage = screenStartingPoint) { getMaxInt() }

    // Month offset of the visible page: for example, the starting page plus 2 means two months
    // after today's month, and minus 1 means the previous month.
    val deltaMonthToCurrent = pagerState.currentPage - screenStartingPoint
    val formattedCurrentMonth = remember(deltaMonthToCurrent) {
        // Adding months clamps to the target month's last day, so from the 31st, one month ahead
        // may land on the 28th to 30th; only the month and year reach the title.
        val currentMonth = Clock.System.todayIn(TimeZone.currentSystemDefault())
            .plus(deltaMonthToCurrent, DateTimeUnit.MONTH)
        formatMonthTitle(currentMonth)
    }

    // Keyed on pagerState, so the collector starts once and keeps running across recompositions;
    // snapshotFlow emits whenever the currentPage it reads changes.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .map { currentPage ->
                val deltaMonth = currentPage - screenStartingPoint
                Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(deltaMonth, DateTimeUnit.MONTH)
            }
            .distinctUntilChanged()
            .collect { onMonthChanged(it) }
    }

    Column(
        modifier = modifier
            .padding(contentPadding)
            .background(AppTheme2.colors.background)
            // While the paywall is shown, key events are consumed here
            .onKeyEvent { isPremium }
    ) {
        // The previous button is shown only when isPremium is true; both buttons launch in the
        // remembered scope because animateScrollToPage suspends.
        MyMealPlanHeaderSection(
            title = formattedCurrentMonth,
            showPreviousButton = isPremium,
            onNextClicked = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
            onPreviousClicked = { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .background(AppTheme2.colors.headerBackground)
        )
        HorizontalPager(
            state = pagerState,
            modifier = androidx.compose.ui.Modifier
                .weight(1f)
                .onFirstVisible {
                    if (isPremium) onMonthlyPaywallShown.invoke()
                }
        ) { page ->
            MyMealPlanMonthPage(
                screenStartingPoint = screenStartingPoint,
                isPremium = isPremium,
                plannedDateToRecipesMap = plannedDateToRecipesMap,
                sku = sku,
                onBillingClick = onBillingClick,
                onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
                onMonthlyCalendarShown = onMonthlyCalendarShown,
                onDateClicked = onDateClicked,
                page = page
            )
        }
    }
}

@androidx.compose.runtime.Composable
private fun PagerScope.MyMealPlanMonthPage(
    screenStartingPoint: Int,
    isPremium: Boolean,
    plannedDateToRecipesMap: Map<LocalDate, List<PlannedRecipe>>,
    sku: TorveraSku?,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    onMonthlyCalendarShown: (Int, LocalDate) -> Unit,
    onDateClicked: (LocalDate) -> Unit,
    page: Int,
) {
    // Each page derives its month from its own index, not from currentPage, so neighbouring pages
    // composed during a swipe show their own months.
    val deltaMonthToCurrent = page - screenStartingPoint
    val currentMonth = remember(deltaMonthToCurrent) {
        Clock.System.todayIn(TimeZone.currentSystemDefault()).plus(deltaMonthToCurrent, DateTimeUnit.MONTH)
    }
    // The grid of dates is rebuilt only when this page's month changes, not on every
    // recomposition.
    val currentCalendarMonthToDisplay = remember(currentMonth) { currentMonth.getCalendarGrid() }
    // When isPremium is true, the page shows the paywall grid with the purchase callbacks;
    // otherwise it shows the clickable calendar grid.
    if (isPremium) {
        PaywallCalendarGrid(
            plannedDateToRecipesMap = plannedDateToRecipesMap,
            sku = sku,
            monthForPage = currentMonth,
            calendarDates = currentCalendarMonthToDisplay,
            onBillingClick = onBillingClick,
            onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
        )
    } else {
        CalendarGrid(
            plannedDateToRecipesMap = plannedDateToRecipesMap,
            monthForPage = currentMonth,
            calendarDates = currentCalendarMonthToDisplay,
            onDateClicked = onDateClicked,
            modifier = Modifier.onVisibilityChanged { isPartiallyVisible ->
                if (isPartiallyVisible)
                    // Runs each time the grid becomes at least partly visible, so the same month
                    // can be reported again as it scrolls out and back in.
                    onMonthlyCalendarShown.invoke(deltaMonthToCurrent, currentMonth)
            }
        )
    }
}

private fun formatMonthTitle(month: LocalDate): String {
    // Converts to a java.util.Date at the start of the day in the system zone, because the ICU
    // formatter takes a Date rather than a LocalDate.
    val date = Date.from(month.toJavaLocalDate().atStartOfDay(ZoneId.systemDefault()).toInstant())
    val pattern = "yMMMM"
    // The skeleton requests the year and the full month name; ICU chooses the order and separators
    // for the default locale.
    return DateFormat.getInstanceForSkeleton(pattern, Locale.getDefault()).format(date)
}
