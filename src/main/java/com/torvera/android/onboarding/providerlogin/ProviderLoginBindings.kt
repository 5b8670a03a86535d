package com.torvera.android.onboarding.providerlogin

import com.shared.android.core.extensions.rx.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The sign-in screen's clicks, bound to its proxy ([ProviderLoginPresenter]). */
object ProviderLoginBindings {
    /** Forgot-password clicks open the password reset page. */
    @JvmStatic
    fun bind(view: ProviderLoginPresenter.View, proxy: ProviderLoginProxy): Disposable =
        view.forgotPasswordClicks.subscribe { proxy.openForgotPassword() }

    /**
     * Sign-in clicks: with a field left empty the screen says so; else the sign-in runs behind the loading dialog and
     * leads home, or shows the refusal.
     */
    @JvmStatic
    fun bind(view: ProviderLoginPresenter.View, proxy: ProviderLoginProxy, disposables: CompositeDisposable) {
        view.loginButtonClicks.subscribe { credentials ->
            if (credentials.email.isBlank() || credentials.password.isEmpty()) {
                view.showEmptyFieldsError()
            } else {
                view.showLoading()
                proxy.login(credentials).subscribe({
                    view.hideLoading()
                    view.navigateToHome()
                }, {
                    view.hideLoading()
                    view.showLoginError()
                }).addTo(disposables)
            }
        }.addTo(disposables)
    }
}
