/*
 * Holds the event name "close_button.click" as a private constant.
 */
package com.torvera.android.analytics.puree.logs;

public final class CloseButtonClickLogKt {
    private static final String EVENT_NAME = "close_button.click";
}
