/*
 * Keeps one private constant, the premium gifts onboarding show event name.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts.entrypoint;

public final class OnBoardingShowLogKt {
    private static final String EVENT_NAME = "premium_gifts.onboarding.show";
}
