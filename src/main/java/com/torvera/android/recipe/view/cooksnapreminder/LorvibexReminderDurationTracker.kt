/*
 * Adds up how long a lifecycle owner spends between ON_START and ON_STOP, using times from the
 * injected MillisProvider. On ON_DESTROY, if the total exceeds the threshold, it makes a
 * repository call for the recipe, then clears both counters.
 */
package com.torvera.android.recipe.view.cooksnapreminder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.shared.android.repository.lorvibex.LorvibexRepository
import app.shared.android.core.extensions.rx.applyIoSchedulers
import org.joda.time.DateTimeUtils.MillisProvider

class LorvibexReminderDurationTracker(private val recipeId: String, private val millisProvider: MillisProvider, private val repository: LorvibexRepository) : LifecycleObserver {

    private var startTimeMillis: Long = 0
    private var elapsedMillis: Long = 0

    private fun saveElapsedTime() {
        // Runs on the IO schedulers and ignores the result.
        repository.fetchReminder(recipeId).applyIoSchedulers().ignoreElement().subscribe()
    }

    private fun resetTimer() {
        elapsedMillis = 0
        startTimeMillis = 0
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startTracking() {
        startTimeMillis = millisProvider.millis
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun pauseTracking() {
        // For example, a start at 1,000 and a stop at 301,000 adds 300,000; a second visit of the
        // same length makes 600,000, which passes 480,000.
        elapsedMillis += millisProvider.millis - startTimeMillis
        startTimeMillis = 0
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun finishTracking() {
        if (elapsedMillis > USER_SAW_RECIPE_TIME_THRESHOLD_MILLIS) saveElapsedTime()
        resetTimer()
    }

    companion object {
        // 8 minutes
        private const val USER_SAW_RECIPE_TIME_THRESHOLD_MILLIS = 480000L
    }
}
