/*
 * Wires the follow screen to the lifecycle of its view. On ON_CREATE it shows the user and
 * subscribes to both button streams. Follow clicks flip a local flag. Next clicks send that flag
 * to the repository and then navigate. ON_START asks the repository to load, and ON_DESTROY clears
 * the subscriptions.
 */
package com.sellevik.android.recipe.search.onboarding.recipe_selection

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torvera.android.entity.User
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class FollowUserPresenter(
    val view: FollowUserView,
    val repository: FollowUserRepository = FollowUserRepository()
) : LifecycleObserver {

    interface FollowUserView {
        fun showUser(user: User)
        fun goToNextScreen()
        fun setFollowed(followed: Boolean)

        val nextButtonClicks: Observable<Unit>
        val followButtonClicks: Observable<Unit>

        val user: User
    }

    private val disposables = CompositeDisposable()
    /**
     * Starts true, in step with the view's setFollowed(true) in showUser.
     */
    private var following = true

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        view.showUser(view.user)

        view.followButtonClicks
            .subscribe {
                // Each click flips the state, so two clicks restore it.
                following = !following
                view.setFollowed(following)
            }
            .addTo(disposables)

        // The follow call runs before goToNextScreen for every next click and passes the flag's
        // current value, so an unfollowed user gets follow(id, false).
        view.nextButtonClicks
            .doOnNext { repository.follow(view.user.userId.asString(), following) }
            .subscribe { view.goToNextScreen() }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Runs on every ON_START, including when the screen returns from the background.
        repository.load()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing disposes both click subscriptions, so no callbacks reach the destroyed view.
        disposables.clear()
    }
}
