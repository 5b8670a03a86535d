/*
 * Drives the about screen from lifecycle callbacks. On create, it shows the repository's version
 * name and code. It also subscribes to the view's license clicks so that each click opens the
 * licenses screen. On start, it calls repository.load(). The click subscription is kept in a
 * CompositeDisposable that onDestroy passes to its a() call.
 */
package com.sellevik.android.recipe.search.about

import android.annotation.SuppressLint
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * A presenter for [AboutActivity].
 */
@SuppressLint("NewApi")
class AboutPresenter(private val view: View2,
                     private val repository: AboutRepository = AboutRepository()) : LifecycleObserver {

    /**
     * Holds the click subscription made in onCreate, so it is reachable from onDestroy.
     */
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        with(view) {
            showVersion(repository.versionName(), repository.versionCode())
            licensesButtonClicks.subscribe {
                openLicensesActivity()
            }.addTo(disposables)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.a()
    }

    interface View2 {
        val licensesButtonClicks: Observable<Unit>
        fun showVersion(versionName: String, versionCode: Int)
        fun openLicensesActivity()
    }
}
