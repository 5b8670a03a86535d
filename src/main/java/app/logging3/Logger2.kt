package app.logging3

import app.snapshot.SnapshotList

/**
 * A global logger that forwards log entries to every planted [LogTree].
 */
object Logger2 {

    private val antilogs = SnapshotList<LogTree>()

    /**
     * Adds the given tree to the collection of antilogs.
     * @param antilog the tree to post to.
     */
    fun plant(antilog: LogTree) {
        antilogs.insertAt(antilog)
    }

    /**
     * Posts a log entry of priority [Priority.ERROR] with a lazily built message.
     */
    fun error(
        throwable: Throwable? = null,
        tag: String? = null,
        message: () -> String
    ) = log(
        Priority.ERROR,
        tag,
        throwable,
        message()
    )

    /**
     * Posts a log entry of priority [Priority.ERROR].
     */
    fun error(
        message: String,
        throwable: Throwable? = null,
        tag: String? = null
    ) = log(
        Priority.ERROR,
        tag,
        throwable,
        message
    )

    fun warn(
        throwable: Throwable? = null,
        tag: String? = null,
        message: () -> String
    ) = log(
        Priority.WARNING,
        tag,
        throwable,
        message()
    )

    fun isLoggable(priority: Priority, tag: String?): Boolean {
        // With no trees planted nothing is loggable, so every entry is dropped.
        if (antilogs.isEmpty()) return false
        // True if any one tree accepts. Only the trees that accept it then receive the entry
        // from log.
        return antilogs.any { it.isLoggable(priority, tag) }
    }

    fun log(priority: Priority, tag: String?, throwable: Throwable?, message: String) {
        if (isLoggable(priority, tag)) {
            antilogs.forEach { if (it.isLoggable(priority, tag)) it.publish(priority, tag, throwable, message) }
        }
    }

    /**
     * Skips isLoggable and calls publish on every planted tree.
     */
    fun dispatch(priority: Priority, tag: String?, throwable: Throwable?, message: String) {
        antilogs.forEach { it.publish(priority, tag, throwable, message) }
    }
}
