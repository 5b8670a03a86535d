/*
 * Base class for log outputs. publish hands each entry straight to the subclass's log without
 * checking isLoggable, which accepts everything unless overridden.
 */
package app.logging3

/**
 * Base class for antilogs.
 */
abstract class LogTree {

    protected abstract fun log(priority: Priority, tag: String?, throwable: Throwable?, message: String?)

    open fun isLoggable(priority: Priority, tag: String?): Boolean {
        return true
    }

    fun publish(priority: Priority, tag: String?, throwable: Throwable?, message: String?) {
        log(priority, tag, throwable, message)
    }
}
