/*
 * Converts float milliseconds to Double seconds, so 1500f gives 1.5.
 */
package app.datetime2

object TimeConverter {
    fun toSeconds(milliseconds: Float): Double {
        return milliseconds.toDouble() / 1000
    }
}
