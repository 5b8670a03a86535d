/*
 * Only NONE messages pass the filter, and write discards them.
 */
package app.logging2

class NoOpLogger: BaseLogger(LogLevel.NONE) {
    override fun write(level: LogLevel, msg: String) {
        // do nothing
    }
}
