/*
 * Reloads the current week's planned recipes from the repository each time the owner resumes. The
 * other lifecycle callbacks only defer to the default behaviour. The load runs in the owner's
 * lifecycleScope, so it is tied to that owner's lifetime. Failures go to the error listener
 * instead of escaping the coroutine.
 */
package app.mealplan

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.coroutines.suspendRunCatching
import kotlinx.datetime.Clock
import kotlinx.coroutines.launch
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.todayIn
import app.crash.report.MessageErrorListener
import app.plan.repository.PlannedRecipesRepository

class MyMealPlanLifecycleObserver(
    private val plannedRecipesRepository: PlannedRecipesRepository,
    private val logger: MessageErrorListener,
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = super.onCreate(owner)

    override fun onDestroy(owner: LifecycleOwner) = super.onDestroy(owner)

    override fun onPause(owner: LifecycleOwner) = super.onPause(owner)

    override fun onResume(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // Today is read in the device's time zone. With Monday at ordinal 0, a Thursday
            // (ordinal 3) steps back 3 days, and a Monday stays on itself.
            val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
            // First day of the current week
            val date = today.minus(today.dayOfWeek.ordinal, DateTimeUnit.DAY)

            suspendRunCatching {
                plannedRecipesRepository.getPlannedRecipesWeekly(date)
            }.onFailure {
                // The error is reported and not rethrown, so a failed load does not crash the
                // lifecycle scope.
                logger.onError(it)
            }
        }
    }

    override fun onStart(owner: LifecycleOwner) = super.onStart(owner)

    override fun onStop(owner: LifecycleOwner) = super.onStop(owner)
}
