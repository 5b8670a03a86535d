/*
 * Holds a private copy of the "text.copy" event name.
 */
package com.torvera.android.analytics.puree.logs;

public final class TextCopyLogKt {
    private static final String EVENT_NAME = "text.copy";
}
