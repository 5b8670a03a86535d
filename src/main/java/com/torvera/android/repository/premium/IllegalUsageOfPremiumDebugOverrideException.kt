/*
 * An unchecked exception that carries only a message and no cause.
 */
package com.torvera.android.repository.premium

class IllegalUsageOfPremiumDebugOverrideException(message: String) : RuntimeException(message)
