/*
 * Divides the value b_2.K returns for this Long by 1000.0.
 */
package app.time2

import kotlin.time.b_2

fun Long.inMs(): Double = b_2.K(this) / 1000.0
