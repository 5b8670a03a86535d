/*
 * Holds one private string constant naming the premium referral page visit event.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumreferral;

public final class PremiumReferralPageVisitLogKt {
    private static final String EVENT_NAME = "premium_referral.page.visit";
}
