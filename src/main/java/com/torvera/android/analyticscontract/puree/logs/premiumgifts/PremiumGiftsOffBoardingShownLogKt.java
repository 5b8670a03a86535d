/*
 * Keeps one private constant holding the event name for showing the premium gifts offboarding.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts;

public final class PremiumGiftsOffBoardingShownLogKt {
    private static final String EVENT_NAME = "premium_gifts.offboarding.show";
}
