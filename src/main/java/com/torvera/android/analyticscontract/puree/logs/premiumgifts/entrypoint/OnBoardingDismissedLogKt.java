/*
 * Keeps one private constant, the premium gifts onboarding delete event name.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts.entrypoint;

public final class OnBoardingDismissedLogKt {
    private static final String EVENT_NAME = "premium_gifts.onboarding.delete";
}
