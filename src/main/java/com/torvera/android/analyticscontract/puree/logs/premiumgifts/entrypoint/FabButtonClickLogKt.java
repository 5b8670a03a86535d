/*
 * Keeps two private constants: a generic fab click event name and a premium gifts label.
 */
package com.torvera.android.analyticscontract.puree.logs.premiumgifts.entrypoint;

public final class FabButtonClickLogKt {
    private static final String EVENT_NAME = "fab.click";
    private static final String PREMIUM_GIFTS = "premium_gifts";
}
