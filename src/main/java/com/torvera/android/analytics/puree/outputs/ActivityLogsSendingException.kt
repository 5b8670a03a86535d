/*
 * Unchecked exception thrown when sending activity logs fails.
 */
package com.torvera.android.analytics.puree.outputs

class ActivityLogsSendingException : RuntimeException("Unknown error while sending activity logs.")
