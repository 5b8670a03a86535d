/*
 * Keeps one private constant holding the event name for a premium referral invite click.
 */
package com.torvera.android.analytics.puree.logs.premiumreferral;

public final class PremiumReferralInviteClickLogKt {
    private static final String EVENT_NAME = "premium_referral.invite.click";
}
