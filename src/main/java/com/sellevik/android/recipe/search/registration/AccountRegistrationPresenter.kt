/*
 * Connects the registration view to its repository by reacting to lifecycle events of the activity
 * it observes. On create it prefills and adapts the form from any auth params, sets up the views
 * and starts the sign-up command, keeping its subscription in a composite. On start it fetches the
 * user; on destroy it may log out and then drops the subscriptions.
 */
package com.sellevik.android.recipe.search.registration

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.sellevik.android.recipe.search.auth.AuthParams
import com.sellevik.android.recipe.search.data.models.ErrorResponse
import com.sellevik.android.recipe.search.data.models.User
import com.sellevik.android.recipe.search.http.ApiResponse
import com.sellevik.android.recipe.search.utils.extensions.addTo
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class AccountRegistrationPresenter(private val view: View2,
                                   private val repository: AccountRegistrationRepository) : LifecycleObserver {
  private val disposables = CompositeDisposable()

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    // With auth params, a missing user, name or email becomes an empty string, and the password
    // field is hidden.
    view.authParamsIntent?.also {
      view.setEmail(it.user?.email ?: "")
      view.setName(it.user?.name ?: "")
      view.hidePasswordField()
    }

    view.setupViews()

    // The subscription is collected so that onDestroy can cancel it.
    RegistrationCommands.signUp(view, repository)
        .addTo(disposables)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onStart() {
    // This runs on every ON_START, so the user is fetched again each time the screen returns to
    // the foreground.
    repository.fetchUser()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // A logged-in session carried by the auth params is ended when the screen is destroyed, unless
    // the registration completed.
    view.authParamsIntent?.also {
      if (it.isLoggedIn() && !view.isRegistered) {
        repository.logout()
      }
    }

    // Clearing disposes the sign-up subscription, so no result reaches the view after it is
    // destroyed.
    disposables.clear()
  }

  /**
   * The view contract that the presenter and the sign-up command rely on; the activity implements
   * it.
   */
  interface View2 {
    fun showFillAllFieldsError()
    fun showLoading()
    fun hideLoading()
    fun hidePasswordField()
    fun setupViews()
    fun openHome()
    fun openOnboarding(user: User)
    fun showError(apiResponse: ApiResponse<ErrorResponse>)
    fun setName(name: String)
    fun setEmail(email: String)
    val authParamsIntent: AuthParams?
    val isRegistered: Boolean
    val registrationClicks: Observable<AccountCredentials>
  }

}
