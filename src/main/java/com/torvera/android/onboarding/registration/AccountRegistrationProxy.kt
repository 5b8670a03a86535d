package com.torvera.android.onboarding.registration

import analytics.Analytics
import app.auth.repository.AuthRepository
import app.auth.repository.AuthTokenStore
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.entity.AuthParams
import com.torvera.android.entity.CurrentUserUpdateData
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** What the sign-up form holds when its button is clicked. */
data class AccountCredentials(val name: String, val email: String, val password: String)

/**
 * The older e-mail sign-up screen's side of the app ([AccountRegistrationPresenter]): it opens the account through
 * [AuthRepository] (which keeps the token) and gives it the name typed, as the sign-up's fragment does.
 */
class AccountRegistrationProxy : KoinComponent {

    private var registered = false

    /** The screen's start is logged. */
    fun load() = get<Analytics>().log(LoginLog(LoginLog.Event.REGISTER, LoginLog.AuthType.REGISTER, LoginLog.AuthMethod.EMAIL))

    /**
     * Opens the account (off the main thread; the result comes back on the main thread): with the e-mail and password,
     * or with the provider's sign-in handed in ([authParams]) under the name and e-mail typed.
     */
    fun register(credentials: AccountCredentials, authParams: AuthParams?): Completable = Completable.fromAction {
        runBlocking {
            val email = credentials.email.trim()
            val params = authParams?.copy(user = AuthParams.AuthUser(email, credentials.name.trim(), authParams.user?.acceptsAllMarketingNotifications ?: false))
                ?: AuthParams(identity = email, password = credentials.password)
            get<AuthRepository>().authorizeOAuth(params)
            val repository = get<CurrentUserRepository>()
            val user = repository.requireFreshUser()
            repository.updateMe(CurrentUserUpdateData(credentials.name.trim(), user.profileMessage, user.location, user.email, user.torveraId, user.geolocation))
        }
        registered = true
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** A provider's sign-in that opened no account here is dropped (its session token). */
    fun clear() {
        if (!registered) get<AuthTokenStore>().clearAuthToken()
    }
}
