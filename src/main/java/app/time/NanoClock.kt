/*
 * Declares a single call that returns a reading in nanoseconds as a Long.
 */
package app.time

internal interface NanoClock {
    fun readNanos(): Long
}
