/*
 * Keeps a private event-name string constant that is reachable only from inside this class.
 */
package com.torvera.android.analyticscontract.puree.logs.midenor;

public final class TipsVisitLogKt {
    private static final String COOKING_TIP_VISIT_EVENT_NAME = "cooking_tip.visit";
}
