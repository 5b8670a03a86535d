/*
 * Unchecked exception thrown when sending feed-items tracking fails.
 */
package com.torvera.android.analytics.puree.outputs

class FeedItemsSendingException : RuntimeException("Unknown error while sending feed items tracking.")
