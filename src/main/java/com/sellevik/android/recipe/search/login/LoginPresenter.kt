package com.sellevik.android.recipe.search.login

import com.sellevik.android.recipe.search.provider.Provider
import com.torvera.android.entity.IdentityProvider
import io.reactivex.Observable
import retrofit2.HttpException

/**
 * The login picker's state: the language the view picks, and each social sign-in the view hands on (a provider's
 * token, or none for a cancelled or failed one) signed in here through [LoginRepository]. A refused sign-in with a
 * known e-mail goes on to the e-mail sign-in; any other failure ends the loading.
 */
class LoginPresenter(
    private val view: LoginContract.View,
    defaultLanguage: Provider,
    private val repository: LoginRepository,
) : LoginContract.PresenterType {

    private class Attempt(val provider: IdentityProvider, val token: String?, val email: String? = null)

    private val attempts: Observable<Attempt> = Observable.merge(
        view.facebookLoginResults.map { (result, _) -> Attempt(IdentityProvider.FACEBOOK, result?.accessToken?.token) },
        view.googleSignInResults.map { result ->
            val account = result.signInAccount?.takeIf { result.isSuccess }
            Attempt(IdentityProvider.GOOGLE, account?.idToken, account?.email)
        },
        view.odnoklassnikiLoginResults.map { Attempt(IdentityProvider.ODNOKLASSNIKI, it) },
        view.vkontakteLoginResults.map { Attempt(IdentityProvider.VKONTAKTE, it) },
    )

    private val signIns: Observable<(LoginState) -> LoginState> = attempts.switchMap { attempt ->
        val token = attempt.token ?: return@switchMap Observable.just(finished(LoginNavigationState.None))
        repository.signIn(attempt.provider, token)
            .map(::finished)
            .onErrorReturn { error ->
                val email = attempt.email
                if (email != null && error is HttpException && error.code() in 401..422) {
                    { state: LoginState -> state.copy(isLoading = true, navigationState = LoginNavigationState.Login(email, attempt.provider)) }
                } else finished(LoginNavigationState.None)
            }
            .toObservable()
            .startWith { state: LoginState -> state.copy(isLoading = true, navigationState = LoginNavigationState.None) }
    }

    override val viewModels: Observable<LoginState> = Observable.merge(
        view.selectLanguageChanged.map { language -> { state: LoginState -> state.copy(language = language) } },
        signIns,
    )
        .scan(LoginState(defaultLanguage)) { state, change -> change(state) }
        .takeUntil(view.tearDownSignal)
        .replay(1)
        .autoConnect()

    private fun finished(navigation: LoginNavigationState): (LoginState) -> LoginState =
        { state -> state.copy(isLoading = false, navigationState = navigation) }
}
