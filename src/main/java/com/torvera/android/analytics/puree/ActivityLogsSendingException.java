/*
 * Unchecked exception with a fixed message, for when sending activity logs fails.
 */
package com.torvera.android.analytics.puree;

public final class ActivityLogsSendingException extends RuntimeException {

    public ActivityLogsSendingException() {
        super("Unknown error while sending activity logs.");
    }
}
