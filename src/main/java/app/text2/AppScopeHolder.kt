/*
 * Exposes one public top-level value, created once when this file is first used.
 */
package app.text2

import coroutines.util.d1_2
import coroutines.util.k0_2

public val dispatcher: k0_2 = d1_2.c()
