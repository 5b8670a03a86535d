/*
 * Holds the event name "back_button.click" as a private constant.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class BackButtonClickLogKt {
    private static final String EVENT_NAME = "back_button.click";
}
