/*
 * Holds one private string constant naming the premium referral invite click event.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumreferral;

public final class PremiumReferralInviteClickLogKt {
    private static final String EVENT_NAME = "premium_referral.invite.click";
}
