/*
 * Thin wrappers that forward to c3_2.b and a3_2.a and return their q1_2.
 */
package coroutines.util

import coroutines.util.a3_2
import coroutines.util.c3_2
import coroutines.util.q1_2

fun newScheduler(threads: Int, name: String): q1_2
{
    return c3_2.b(threads, name)
}

fun newNamedSingleThreadScheduler(name: String): q1_2
{
    return a3_2.a(name)
}
