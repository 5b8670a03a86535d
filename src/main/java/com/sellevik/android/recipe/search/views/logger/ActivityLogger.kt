/*
 * Reports the activity's class to ScreenTracker when the Lifecycle this observer is added to
 * dispatches its create event.
 */
package com.sellevik.android.recipe.search.views.logger

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.sellevik.android.recipe.search.ScreenTracker

class ActivityLogger(private val activity: Activity) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun trackScreen() {
        // Passes the runtime class, so subclasses are reported under their own class.
        ScreenTracker.track(activity.javaClass)
    }
}
