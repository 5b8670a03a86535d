/*
 * Drives the create-account message screen from the activity's lifecycle events. On ON_CREATE it
 * fills the texts and subscribes to next clicks, which lead to login. On each ON_START it starts
 * the repository, and on ON_DESTROY it clears the click subscription.
 */
package com.sellevik.android.recipe.search.onboarding.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class CreateAccountMessagePresenter(
    private val view: View2,
    private val repository: CreateAccountRepository = CreateAccountRepository()
) : LifecycleObserver {

    interface View2 {
        val nextButtonClicks: Observable<Unit>
        fun showCreateAccountText()
        fun navigateToLogin()
    }

    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.showCreateAccountText()

        view.nextButtonClicks.subscribe {
            view.navigateToLogin()
        }.addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // This runs on every ON_START, so each return of the screen to the foreground calls start
        // again.
        repository.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }
}
