package com.torvera.android.onboarding.providerlogin

import analytics.Analytics
import android.content.Context
import app.auth.repository.AuthRepository
import com.torvera.android.analyticscontract.puree.logs.LoginLog
import com.torvera.android.entity.AuthParams
import com.torvera.android.onboarding.R
import com.torvera.android.repository.currentuser.CurrentUserRepository
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import language.Region2
import links.ExternalLinkOpener
import locale.settings.LocaleConfigurationRepository
import login.LoginCredentials
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The older e-mail sign-in screen's side of the app: it signs in through [AuthRepository] (which keeps the token) and
 * fetches the signed-in user; the credentials of the last sign-in made on this screen in this run fill the form again.
 */
class ProviderLoginProxy(private val context: Context) : KoinComponent {

    /** An account that came from Facebook has no e-mail password: the kept credentials are dropped. */
    fun handleFacebookAccountSource() {
        savedCredentials = null
    }

    fun hasSavedCredentials() = savedCredentials != null

    /** The kept e-mail and password. */
    fun getSavedCredentials(): Pair<String, String> = savedCredentials!!.let { it.email to it.password }

    fun getCurrentRegion(): Region2 = get<LocaleConfigurationRepository>().selectedProvider.providerValue

    fun onScreenStarted() = get<Analytics>().log(LoginLog(LoginLog.Event.EMAIL))

    fun openForgotPassword() = get<ExternalLinkOpener>().open(context, context.getString(R.string.forgot_your_password_link))

    /** Signs in (off the main thread), then keeps the credentials; the result comes back on the main thread. */
    fun login(credentials: LoginCredentials): Completable = Completable.fromAction {
        runBlocking {
            get<AuthRepository>().authorizeOAuth(AuthParams(identity = credentials.email.trim(), password = credentials.password))
            get<CurrentUserRepository>().requireFreshUser()
        }
        savedCredentials = credentials
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private companion object {
        var savedCredentials: LoginCredentials? = null
    }
}
