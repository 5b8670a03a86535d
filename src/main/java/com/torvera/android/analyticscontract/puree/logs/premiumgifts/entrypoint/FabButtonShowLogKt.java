/*
 * Keeps two private constants: a generic fab show event name and a premium gifts label.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts.entrypoint;

public final class FabButtonShowLogKt {
    private static final String EVENT_NAME = "fab.show";
    private static final String PREMIUM_GIFTS = "premium_gifts";
}
