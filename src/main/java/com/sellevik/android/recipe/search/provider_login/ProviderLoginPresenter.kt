/*
 * Drives a login form from Android lifecycle events, so it only works once registered as a
 * LifecycleObserver. On create it fills the view from the repository's saved state and shows the
 * form. It then subscribes the view's click and auth-event streams through ProviderLoginStreams.
 * On start it asks the repository to refresh, and on destroy it disposes every subscription
 * collected during create.
 */
package com.sellevik.android.recipe.search.provider_login

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.torvera.onboarding.R
import com.sellevik.android.recipe.search.auth.IdentityProvider
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.provider.Provider
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class ProviderLoginPresenter(
    private val view: View2,
    private val repository: LoginRepository
) : LifecycleObserver {
    /**
     * Collects both stream subscriptions made in onCreate so that onDestroy can end them with one
     * call.
     */
    private val disposables = CompositeDisposable()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The Facebook token is cleared before any saved credentials are read.
        if (view.getProvider() == IdentityProvider.FACEBOOK) {
            this.repository.clearFacebookToken()
        }

        // savedCredentials is read only after hasSavedCredentials confirms there are some, and
        // account and email come from the same credentials object.
        if (this.repository.hasSavedCredentials()) {
            val credentials = this.repository.savedCredentials()
            view.setAccount(credentials.user())
            view.setEmail(credentials.email())

        }

        // A null or empty username leaves the field untouched; for example "" skips setUsername.
        view.getUsername()?.let {
            if (it.isNotEmpty()) {
                view.setUsername(it)
            }
        }

        // The username-or-email hint is set only for Provider.US; every other provider keeps the
        // view's default hint.
        if (this.repository.loginProvider() == Provider.US) {
            view.showHint(R.string.username_or_email)
        }

        // The form is shown after prefilling and before the streams start listening.
        view.showForm()

        // addTo puts each returned subscription into disposables so that onDestroy can dispose it.
        ProviderLoginStreams
            .loginRequests(this.view, this.repository)
            .addTo(this.disposables)

        ProviderLoginStreams
            .authResults(this.view, this.repository)
            .addTo(this.disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        this.repository.refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        this.disposables.dispose()
    }

    /**
     * The presenter calls only the getters, setters, showHint and showForm itself; the other
     * members reach ProviderLoginStreams along with the view.
     */
    interface View2 {
        fun showHint(hint: Int)
        fun setAccount(user: User)
        fun setUsername(username: String)
        fun setEmail(email: String)

        fun getUsername(): String?
        fun getProvider(): IdentityProvider

        fun loginClicks(): Observable<Unit>
        fun authEvents(): Observable<LoginCredentials>

        fun showForm()
        fun showLoading()
        fun hideLoading()
        fun showError()
        fun navigateToRegister()
        fun navigateBack()
    }
}
