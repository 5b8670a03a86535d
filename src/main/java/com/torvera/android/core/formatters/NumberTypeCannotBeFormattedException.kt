/*
 * Declares an unchecked exception type with no message and no cause.
 */
package com.torvera.android.core.formatters

class NumberTypeCannotBeFormattedException : RuntimeException()
