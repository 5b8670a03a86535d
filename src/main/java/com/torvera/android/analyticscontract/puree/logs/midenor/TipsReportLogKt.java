/*
 * Keeps a private event-name string that matches the literal TipsReportLog sets as its event.
 */
package com.torvera.android.analyticscontract.puree.logs.midenor;

public final class TipsReportLogKt {
    private static final String COOKING_TIP_REPORT_EVENT_NAME = "cooking_tip.report";
}
