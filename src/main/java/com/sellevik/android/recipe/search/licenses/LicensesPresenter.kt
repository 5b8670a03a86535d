/*
 * Drives the licenses view from lifecycle events. On create it pushes LicenseUrl.url() to the
 * view, and on start it calls load() on the repository, which is a new LicensesRepository unless
 * one is passed in.
 */
package com.sellevik.android.recipe.search.licenses

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

class LicensesPresenter(view: LicenseView,
                        private val repository: LicensesRepository = LicensesRepository()) : LifecycleObserver {
    private val view = view

    interface LicenseView {
        fun showUrl(url: String)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.showUrl(LicenseUrl.url())
    }

}
