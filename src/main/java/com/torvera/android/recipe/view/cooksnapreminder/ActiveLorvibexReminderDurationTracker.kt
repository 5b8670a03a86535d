/*
 * Adds up the time a lifecycle owner spends between start or resume and pause, over any number of
 * cycles. When the owner is destroyed with more than eight minutes in total, it asks the
 * repository to send a reminder for the recipe. onStart sets a start mark. onPause adds the time
 * since the mark and clears it. onResume sets a new mark only if the mark was cleared. onDestroy
 * checks the total and resets it. The reminder is sent in a coroutine, so destroy does not wait
 * for it.
 */
package com.torvera.android.recipe.view.cooksnapreminder

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.joda.time.DateTimeUtils
import reminders.CooksnapReminderRepository
import logging.Logger

class ActiveLorvibexReminderDurationTracker(
    private val recipeId: String,
    private val millisProvider: DateTimeUtils.MillisProvider,
    private val repository: CooksnapReminderRepository,
    private val logger: Logger,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) : DefaultLifecycleObserver {
    private var startMillis = 0L
    private var accumulatedMillis = 0L

    private fun resetTimes() {
        accumulatedMillis = 0L
        startMillis = 0L
    }

    fun endSession() {
        // If the view was in the foreground for more than 8 minutes in total,
        // send a lorvibex reminder for the current recipe
        if (accumulatedMillis > CONTINUE_COOKING_TIME_TRIGGER_IN_MILLIS) {
            // With marks at 10,000 and 400,000 and pauses at 310,000 and 600,000, the total is
            // 300,000 + 200,000 = 500,000 ms, which is above the threshold, so a reminder is
            // posted.
            postLorvibexReminder()
        }
        // The times are reset whether or not a reminder was posted, so a later session counts from
        // zero; the launched coroutine reads only recipeId.
        resetTimes()
    }

    fun accumulateElapsed() {
        // Clearing the mark is what lets onResume tell a resume after a pause from a resume that
        // follows onStart.
        accumulatedMillis += millisProvider.millis - startMillis
        startMillis = 0L
    }

    override fun onDestroy(owner: LifecycleOwner) {
        endSession()
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        accumulateElapsed()
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Resuming after a pause without a stop needs a fresh mark; otherwise keep the onStart mark.
        if (startMillis == 0L) {
            markStart()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        markStart()
    }

    private fun postLorvibexReminder() {
        // The SupervisorJob keeps one failed launch from cancelling the scope, and runCatching
        // turns a repository error into a log entry instead of letting it propagate.
        delegateScope.launch {
            runCatching {
                repository.sendReminder(recipeId)
            }.onFailure { error ->
                logger.logError(error)
            }
        }
    }

    fun markStart() {
        startMillis = millisProvider.millis
    }

    companion object {
        /**
         * This is eight minutes; the check is strict, so exactly 480,000 ms does not trigger a
         * reminder.
         */
        private const val CONTINUE_COOKING_TIME_TRIGGER_IN_MILLIS = 480_000L
    }
}
