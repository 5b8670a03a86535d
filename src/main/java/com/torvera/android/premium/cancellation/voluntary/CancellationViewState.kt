/*
 * Screen states the fragment renders. The loading state shows only the spinner. The loaded state
 * carries the greeting name, the expiration date and whether the contact-us button is shown.
 */
package com.torvera.android.premium.cancellation.voluntary

import org.joda.time.DateTime

internal sealed class CancellationViewState {
    object LoadingViewState : CancellationViewState()

    data class LoadedViewState(
        val userName: String,
        val subscriptionExpirationDate: DateTime,
        val shouldShowContactUsButton: Boolean,
    ) : CancellationViewState() {
        /**
         * toString labels the state SubscriptionInformationLoaded instead of the class name, so
         * logs use that label.
         */
        override fun toString(): String {
            return "SubscriptionInformationLoaded(" +
                "userName=$userName, " +
                "subscriptionExpirationDate=$subscriptionExpirationDate, " +
                "shouldShowContactUsButton=$shouldShowContactUsButton" +
                ")"
        }
    }
}
