/*
 * Extends w0_2 with one call that takes a Long timeout and returns a String.
 */
package coroutines.util

import coroutines.util.w0_2

interface Timeoutable : w0_2
{
    fun awaitWithTimeout(timeout: Long): String
}
