/*
 * Drives the welcome screen from the activity's lifecycle events. On ON_CREATE it resets and loads
 * the repository, shows the greeting and subscribes to next clicks, which lead to home. ON_START
 * starts the repository each time, and ON_DESTROY clears the click subscription.
 */
package com.sellevik.android.recipe.search.onboarding.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torvera.android.entity.User
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class WelcomeMessagePresenter(
    private val view: View2,
    private val repository: WelcomeRepository = WelcomeRepository()
) : LifecycleObserver {

    interface View2 {
        fun showWelcome(username: String)
        val nextButtonClicks: Observable<Unit>
        val user: User
        fun navigateToHome()
    }

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Reset runs before load, and both finish before the view is filled or any click is
        // handled.
        prepareRepository()

        // A null name becomes an empty string, which showWelcome turns into an empty greeting
        // word.
        view.showWelcome(view.user.name ?: "")

        view.nextButtonClicks.subscribe {
            view.navigateToHome()
        }.addTo(disposables)
    }

    private fun prepareRepository() {
        repository.reset()
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing the disposables here ends the click subscription made in onCreate, so no
        // navigation happens after destroy.
        disposables.clear()
    }
}
