/*
 * Unchecked exception with a fixed message, for when sending feed-item tracking fails.
 */
package com.torvera.android.analytics;

public final class FeedItemsSendingException extends RuntimeException {

    public FeedItemsSendingException() {
        super("Unknown error while sending feed items tracking.");
    }
}
