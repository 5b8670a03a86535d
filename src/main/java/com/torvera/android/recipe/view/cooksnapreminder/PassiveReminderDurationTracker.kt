/*
 * Tracks total foreground time the same way as the active reminder tracker. Start and resume set a
 * mark, pause adds the time since the mark, and destroy checks the total. Here, time comes from
 * the clock in the injected reminder data, and the threshold is two minutes. When the total on
 * destroy exceeds the threshold, the use case is run in a coroutine to create a passive reminder
 * for the recipe id from that data. Failures are logged.
 */
package com.torvera.android.recipe.view.cooksnapreminder

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import reminderdata.PassiveReminderData
import usecases.CreatePassiveCooksnapReminderUseCase
import logging.Logger

class PassiveReminderDurationTracker(
    private val data: PassiveReminderData,
    private val logger: Logger,
    private val createPassiveLorvibexReminderUseCase: CreatePassiveCooksnapReminderUseCase,
    private val delegateScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
) : DefaultLifecycleObserver {
    private var startMillis = 0L
    private var accumulatedMillis = 0L

    private fun resetTimes() {
        accumulatedMillis = 0L
        startMillis = 0L
    }

    fun endSession() {
        // If the view was in the foreground for more than 2 minutes in total,
        // send a passive lorvibex reminder for the current recipe
        if (accumulatedMillis > CONSUME_MODE_MILLIS_TRIGGER) {
            postPassiveLorvibexReminder()
        }
        // The reset runs on every destroy, so a tracker reused for a later lifecycle starts from
        // zero.
        resetTimes()
    }

    fun accumulateElapsed() {
        // For example, a mark at 50,000 and a pause at 180,000 add 130,000 ms, which already
        // exceeds the 120,000 threshold for the next destroy.
        accumulatedMillis += data.clock.millis - startMillis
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
        // After onStart the mark is non-zero and is kept; after a pause it is 0 and is set again
        // here.
        if (startMillis == 0L) {
            markStart()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        markStart()
    }

    private fun postPassiveLorvibexReminder() {
        // The use case runs on the main dispatcher in a supervised scope, and errors go to the
        // logger rather than escaping the coroutine.
        delegateScope.launch {
            runCatching {
                createPassiveLorvibexReminderUseCase.execute(data.getRecipeId())
            }.onFailure { error ->
                logger.logError(error)
            }
        }
    }

    fun markStart() {
        startMillis = data.clock.millis
    }

    companion object {
        /**
         * This is two minutes; the comparison is strict, so a total of exactly 120,000 ms creates
         * no reminder.
         */
        private const val CONSUME_MODE_MILLIS_TRIGGER = 120_000L
    }
}
