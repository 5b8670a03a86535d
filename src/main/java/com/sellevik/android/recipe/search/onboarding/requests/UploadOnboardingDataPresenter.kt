/*
 * Sends the answers a user gave during onboarding to the server, then lets the view carry on. The
 * onboarding preferences are read from the repository once, the first time any of the lazy fields
 * is used, and every later upload reuses them. On ON_CREATE the presenter either moves on at once
 * with an empty user or starts an upload and listens for retry clicks. Each subscription goes into
 * one CompositeDisposable, which ON_DESTROY disposes.
 */
package com.sellevik.android.recipe.search.onboarding.requests

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.torvera.android.entity.User
import com.shared.android.core.extensions.rx.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class UploadOnboardingDataPresenter(
    private val view: View,
    val repository: OnboardingRepository = OnboardingRepository())
    : LifecycleObserver {

    interface View {
        val retryButtonClicks: Observable<Unit>
        fun showUploadError()
        fun showLoading()
        fun openUploadOnboarding(user: User)
        fun getEmptyUser(): User
    }

    private val disposables = CompositeDisposable()

    private val onboardingPreferences by lazy {
        loadOnboardingPreferences()
    }

    private val tagIds by lazy {
        loadTagIds()
    }

    private val userIdToFollow by lazy {
        loadUserIdToFollow()
    }

    private val following by lazy {
        loadFollowing()
    }

    private fun loadFollowing() = onboardingPreferences.following

    private fun loadUserIdToFollow() = onboardingPreferences.userIdToFollow

    /**
     * Both tag collections are joined and sent together in a single uploadTags call.
     */
    private fun loadTagIds() = onboardingPreferences.tagIds +
            onboardingPreferences.otherTagIds

    private fun loadOnboardingPreferences() = repository.getOnboardingPreferences()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Nothing to upload: continue straight away
        if (userIdToFollow.isBlank() && tagIds.isEmpty()) {
            view.openUploadOnboarding(view.getEmptyUser())
        } else {
            view.showLoading()
            uploadData()

            // This is subscribed once, and only when there is data to send. Each click shows
            // loading again and starts a fresh upload, which is needed because a failed upload's
            // subscription has already ended.
            view.retryButtonClicks
                    .doOnNext { view.showLoading() }
                    .subscribe { uploadData() }
                    .addTo(disposables)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        repository.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }

    private fun uploadData() {
        repository.getUser(userIdToFollow)
                .flatMap { userFollowResponse ->
                    val user = userFollowResponse.body() ?: User()

                    if (userFollowResponse.isSuccessful)
                        // The tag upload and the follow run together. zip pairs their emissions,
                        // and allSucceeded reports true only if both are true; for example, (true,
                        // false) gives false and the error is shown.
                        Observable.zip(repository.uploadTags(tagIds),
                                repository.followUser(user, following),
                                allSucceeded())
                    else
                        Observable.just(false)
                }
                .subscribe({ isSuccessful ->
                    if (isSuccessful) {
                        view.openUploadOnboarding(view.getEmptyUser())
                    } else {
                        view.showUploadError()
                    }
                }, { view.showUploadError() })
                .addTo(disposables)
    }
}

private fun allSucceeded() = BiFunction<Boolean, Boolean, Boolean> { tagsUploaded, followed -> tagsUploaded && followed }
