package clock

/**
 * The current time in seconds since the epoch, with the milliseconds as the fraction.
 */
object TimeProvider {
    fun currentTimeSeconds(): Double = System.currentTimeMillis() / 1000.0
}
