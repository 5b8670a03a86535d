package com.torvera.android.onboarding.communityintro

import io.reactivex.functions.Consumer

/** A continue click opens the region selection at the proxy's provider and country. */
class ContinueClickConsumer(private val presenter: TorveraCommunityIntroPresenter) : Consumer<Unit> {
    override fun accept(click: Unit) {
        presenter.view.openRegionSelection(presenter.proxy.providerId, presenter.proxy.defaultCountryCode)
    }
}
