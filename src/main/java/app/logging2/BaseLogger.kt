/*
 * Drops messages below a minimum level, comparing levels by enum order. For example, level INFO
 * drops DEBUG but writes INFO, WARNING and ERROR.
 */
package app.logging2

abstract class BaseLogger(val level: LogLevel) {

    abstract fun write(level: LogLevel, msg: String)

    fun log(lvl: LogLevel, msg: String) {
        if (level <= lvl) {
            write(lvl, msg)
        }
    }

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun info(msg: String) {
        log(LogLevel.INFO, msg)
    }

    fun warning(msg: String) {
        log(LogLevel.WARNING, msg)
    }

    fun error(msg: String) {
        log(LogLevel.ERROR, msg)
    }
}
