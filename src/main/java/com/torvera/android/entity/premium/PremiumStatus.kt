/*
 * Merges the user's premium flag and the last subscription's status into one state. Each constant
 * pairs a premium flag with a SubscriptionStatus.
 */
package com.torvera.android.entity.premium

import com.torvera.android.entity.CurrentUser

enum class PremiumStatus(val isUserPremiumStatusEnabled: Boolean, val subscriptionStatus: SubscriptionStatus) {
    NEVER_SUBSCRIBED(false, SubscriptionStatus.ABSENT),
    ACTIVE(true, SubscriptionStatus.SUBSCRIBED),
    FREE_TRIAL(true, SubscriptionStatus.FREE_TRIAL),
    GRACE_PERIOD(true, SubscriptionStatus.GRACE_PERIOD),
    CANCELLING(true, SubscriptionStatus.CANCELLING),
    HOLD_PERIOD(false, SubscriptionStatus.HOLD_PERIOD),
    UNSUBSCRIBED(false, SubscriptionStatus.UNSUBSCRIBED),
    UNSUBSCRIBED_FROM_PAYING(false, SubscriptionStatus.UNSUBSCRIBED_FROM_PAYING),
    UNSUBSCRIBED_FROM_TRIAL(false, SubscriptionStatus.UNSUBSCRIBED_FROM_TRIAL);

    companion object {
        /**
         * Returns the first constant whose flag and status both match the user. For example, a
         * premium user with FREE_TRIAL gets FREE_TRIAL. A premium user with no last subscription
         * matches nothing and falls back to ACTIVE, and a non-premium user without a match falls
         * back to NEVER_SUBSCRIBED.
         */
        fun fromUser(user: CurrentUser): PremiumStatus =
            values().find { status ->
                status.isUserPremiumStatusEnabled == user.isPremium &&
                        status.subscriptionStatus == user.lastSubscription?.status
            } ?: if (user.isPremium) ACTIVE else NEVER_SUBSCRIBED
    }
}
