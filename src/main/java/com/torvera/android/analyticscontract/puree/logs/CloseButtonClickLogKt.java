/*
 * Holds one private constant naming the close-button click event.
 */
package com.torvera.android.analyticscontract.puree.logs;

public final class CloseButtonClickLogKt {
    private static final String EVENT_NAME = "close_button.click";
}
