/*
 * Keeps one private constant holding the event name for a premium gifts page visit.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts;

public final class PremiumGiftsPageVisitLogKt {
    private static final String EVENT_NAME = "premium_gifts.page.visit";
}
