/*
 * Keeps one private constant holding the event name for a premium referral page visit.
 */
package com.torvera.android.analytics.puree.logs.premiumreferral;

public final class PremiumReferralPageVisitLogKt {
    private static final String EVENT_NAME = "premium_referral.page.visit";
}
