/*
 * Loads planned recipes for the current month's calendar grid in the background, but only for
 * premium users, and reports any failure to the logger instead of throwing.
 */
package app.initializers

import app.action.Action
import app.calendar.getCalendarGrid
import app.coroutines.suspendRunCatching
import app.crash.report.MessageErrorListener
import app.plan.repository.PlannedRecipesRepository
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import kotlinx.datetime.Clock
import kotlin.time.ExperimentalTime

class MealPlanInitializer(
    private val plannedRecipesRepository: PlannedRecipesRepository,
    private val currentUserRepository: CurrentUserRepository,
    private val logger: MessageErrorListener,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob()),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : Action {
    @OptIn(ExperimentalTime::class)
    override fun run() {
        delegateScope.launch(ioDispatcher) {
            // Non-premium users skip the fetch entirely.
            if (currentUserRepository.isNotPremiumUser) return@launch

            // Errors from the date maths or the repository call end up in onFailure and go to the
            // logger.
            suspendRunCatching {
                val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
                // Grid of days shown for the current month
                val days = LocalDate(today.year, today.monthNumber, 1).getCalendarGrid()
                // The grid's first and last days bound the requested range.
                val startDate = days.first()
                val endDate = days.last()
                // The returned value is not used here; only the call itself matters to this code.
                plannedRecipesRepository.getPlannedRecipesMonthly(startDate, endDate)
            }.onFailure { e ->
                logger.onError(e)
            }
        }
    }
}
