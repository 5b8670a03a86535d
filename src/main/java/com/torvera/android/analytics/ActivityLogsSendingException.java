/*
 * Unchecked exception for activity-log sending failures; its only constructor supplies a fixed
 * message.
 */
package com.torvera.android.analytics;

public final class ActivityLogsSendingException extends RuntimeException {

    public ActivityLogsSendingException() {
        super("Unknown error while sending activity logs.");
    }
}
