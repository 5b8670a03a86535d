/*
 * Opens a paywall from a referral link, asking the eligibility use case whether to show the
 * referral paywall or the default one. launch moves the observer registration to the given
 * lifecycle, shows loading and runs the check in that lifecycle's coroutine scope. On every
 * outcome, loading is hidden before one of the two intents is sent. onDestroy detaches the
 * observer.
 */
package com.torvera.android.home.deeplinks

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import cf.IntentFactory
import com.torvera.android.entity.premium.PremiumReferralCode
import gy.CheckOpenReferralEligibilityUseCase
import hl.ReferralPaywallArguments
import kotlinx.coroutines.launch
import qw.LaunchingView
import we.Destination

class ReferralPaywallLauncher(
    private val checkOpenReferralEligibilityUseCase: CheckOpenReferralEligibilityUseCase
) : DefaultLifecycleObserver {

    private var observedLifecycle: Lifecycle? = null

    fun launch(context: Context, lifecycle: Lifecycle, referralCode: PremiumReferralCode, view: LaunchingView) {
        observedLifecycle?.removeObserver(this)
        observedLifecycle = lifecycle
        lifecycle.addObserver(this)
        view.showLoading()
        lifecycle.coroutineScope.launch {
            runCatching {
                checkOpenReferralEligibilityUseCase.invoke(referralCode)
            }.onSuccess { eligible ->
                view.hideLoading()
                // When true, the code is passed to the referral paywall; when false, the plain
                // paywall opens, as on the failure path.
                if (eligible) {
                    sendReferralPaywallIntent(
                        context = context,
                        code = referralCode
                    )
                } else {
                    sendDefaultPaywallIntent(context)
                }
            }.onFailure {
                // Any exception thrown by the check still ends loading and opens the default
                // paywall.
                view.hideLoading()
                sendDefaultPaywallIntent(context)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        observedLifecycle?.removeObserver(this)
    }

    private fun sendDefaultPaywallIntent(
        context: Context
    ) {
        // The default paywall gets an empty bundle, so nothing from the link is passed on.
        val extras = Bundle()
        IntentFactory.create(context, Destination.PAYWALL, extras).send()
    }

    private fun sendReferralPaywallIntent(
        context: Context,
        code: PremiumReferralCode
    ) {
        // ReferralPaywallArguments packs the code into the extras that the referral paywall
        // destination receives.
        val extras = ReferralPaywallArguments(code).toBundle()
        IntentFactory.create(context, Destination.REFERRAL_PAYWALL, extras).send()
    }
}
