/*
 * Holds four per-thread DecimalFormat slots and a flag whose getter always returns false.
 */
package app.time

import java.text.DecimalFormat

public object FormatCache {
    public val enabled: Boolean
        get() = false

    private val formatters = Array(4) { ThreadLocal<DecimalFormat>() }

}
