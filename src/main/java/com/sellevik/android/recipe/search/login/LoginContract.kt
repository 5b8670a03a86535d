package com.sellevik.android.recipe.search.login

import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.sellevik.android.recipe.search.provider.Provider
import io.reactivex.Observable

/** The provider login picker ([LoginActivity]) and its [LoginPresenter]. */
interface LoginContract {
    interface View {
        /** The language picked (the provider), the one shown first as soon as it is subscribed. */
        val selectLanguageChanged: Observable<Provider>
        val facebookLoginResults: Observable<Pair<LoginResult?, FacebookException?>>
        val googleSignInResults: Observable<GoogleSignInResult>
        /** The access tokens of the Odnoklassniki and VK sign-ins. */
        val odnoklassnikiLoginResults: Observable<String>
        val vkontakteLoginResults: Observable<String>
        /** Sent once as the screen goes. */
        val tearDownSignal: Observable<Unit>
        fun hideLoadingDialog()
    }

    interface PresenterType {
        /** The screen's state: the language, a sign-in under way, where a sign-in leads. */
        val viewModels: Observable<LoginState>
    }
}
