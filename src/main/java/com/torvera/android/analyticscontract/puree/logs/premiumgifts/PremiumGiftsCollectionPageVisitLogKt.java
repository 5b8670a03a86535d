/*
 * Keeps one private constant holding the event name for a premium gifts collection visit.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts;

public final class PremiumGiftsCollectionPageVisitLogKt {
    private static final String EVENT_NAME = "premium_gifts.collection.visit";
}
