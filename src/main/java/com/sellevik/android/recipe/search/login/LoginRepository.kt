package com.sellevik.android.recipe.search.login

import app.auth.repository.AuthRepository
import com.sellevik.android.recipe.search.ScreenTracker
import com.sellevik.android.recipe.search.onboarding.OnboardingPreferencesStore
import com.sellevik.android.recipe.search.puree.logs.LoginLog
import com.torvera.android.entity.AuthParams
import com.torvera.android.entity.IdentityProvider
import com.torvera.android.entity.User
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The login picker's side of the app: the onboarding's progress, and a provider's token signed in through the API. */
class LoginRepository : KoinComponent {
    /** True until the older onboarding has ended on this device (its welcome). */
    fun isOnboarding(): Boolean = !OnboardingPreferencesStore.isFinished()

    /** "Already have an account": the providers to log in with are opened. */
    fun onCreateAccountClicked() = ScreenTracker.track(LoginLog(LoginLog.Event.OPEN_PROVIDERS))

    /**
     * Signs the provider's token in (the token is kept by [AuthRepository]) and fetches the user; an account the
     * server does not know yet goes to the sign-up (the account info keeps the provider's name to itself, so the
     * sign-up's fields start empty). Answers on the main thread.
     */
    fun signIn(provider: IdentityProvider, token: String): Single<LoginNavigationState> = Single.fromCallable {
        runBlocking {
            val result = get<AuthRepository>().authorizeOAuth(AuthParams(identityProvider = provider, identityProviderToken = token))
            if (result.authorization == null && result.oAuthAccountInfo != null) {
                LoginNavigationState.Register("", "", null, null)
            } else {
                val user = get<CurrentUserRepository>().requireFreshUser()
                LoginNavigationState.Authenticated(provider, User(userId = user.userId, name = user.name.orEmpty()))
            }
        }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
