/*
 * Enumerates subscription states, and PremiumStatus pairs each of them with a premium flag.
 */
package com.torvera.android.entity.premium

enum class SubscriptionStatus {
    SUBSCRIBED, FREE_TRIAL, UNSUBSCRIBED, UNSUBSCRIBED_FROM_TRIAL, UNSUBSCRIBED_FROM_PAYING, HOLD_PERIOD, GRACE_PERIOD, ABSENT, CANCELLING;
}
