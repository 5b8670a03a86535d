package com.torvera.android.onboarding.registration

import com.shared.android.core.extensions.rx.addTo
import io.reactivex.disposables.CompositeDisposable

/** The sign-up screen's button, bound to its proxy ([AccountRegistrationPresenter]). */
object AccountRegistrationBinder {
    /**
     * With a field left empty (the password only where it is asked for) the screen says so; else the account is
     * opened behind the loading dialog and the screen goes on, or shows the refusal.
     */
    @JvmStatic
    fun bind(view: AccountRegistrationPresenter.View, proxy: AccountRegistrationProxy, disposables: CompositeDisposable) {
        view.registrationClicks.subscribe { credentials ->
            val passwordAsked = view.authParams == null
            if (credentials.name.isBlank() || credentials.email.isBlank() || (passwordAsked && credentials.password.isEmpty())) {
                view.showFillInAllFieldsError()
            } else {
                view.showLoading()
                proxy.register(credentials, view.authParams).subscribe({
                    view.hideLoading()
                    view.navigateToNextScreen()
                }, {
                    view.hideLoading()
                    view.showError(it)
                }).addTo(disposables)
            }
        }.addTo(disposables)
    }
}
