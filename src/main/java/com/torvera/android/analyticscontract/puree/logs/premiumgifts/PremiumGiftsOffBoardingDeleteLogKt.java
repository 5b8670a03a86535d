/*
 * Keeps one private constant holding the event name for deleting the premium gifts offboarding.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts;

public final class PremiumGiftsOffBoardingDeleteLogKt {
    private static final String EVENT_NAME = "premium_gifts.offboarding.delete";
}
