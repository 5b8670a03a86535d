/*
 * Writes LogTree entries to Android's Log. When no tag is given, it builds one from a caller stack
 * frame. Each message is combined with any throwable's stack trace, and output longer than 4000
 * characters is split across several Log calls at newlines or at 4000-character chunks. ASSERT
 * entries go through Log.wtf and every other priority through Log.println.
 */
package app.logging3

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter
import java.util.regex.Pattern
import kotlin.math.min

/**
 * An implementation of [app.logging3.LogTree] that logs to Android's default logging facility.
 */
class AndroidLogTree(
    private val defaultTag: String = "app"
) : LogTree() {

    /**
     * Matches one or more trailing "$digits" groups, such as the "$1$2" in "Foo$1$2".
     */
    private val tagPattern = Pattern.compile("(\\$\\d+)+$")

    private fun stackTraceToString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    private fun callerTag(tag: String): String {
        val stackTrace = Thread.currentThread().stackTrace
        // The frame at fixed depth 9 is used as the caller, giving a tag such as "Foo$bar". A
        // stack with 9 or fewer frames falls back to the given tag.
        return if (stackTrace.size > 9) {
            val e = stackTrace[9]
            "${simplifyClassName(e.className)}\$${e.methodName}"
        } else {
            tag
        }
    }

    private fun toLogLevel(priority: Priority) = when (priority) {
        Priority.VERBOSE -> Log.VERBOSE
        Priority.DEBUG -> Log.DEBUG
        Priority.INFO -> Log.INFO
        Priority.WARNING -> Log.WARN
        Priority.ERROR -> Log.ERROR
        Priority.ASSERT -> Log.ASSERT
    }

    override fun log(priority: Priority, tag: String?, throwable: Throwable?, message: String?) {
        // A stack walk is only done when no explicit tag was passed.
        val logTag: String = tag ?: callerTag(defaultTag)
        // A message and a throwable are joined by a newline. A throwable alone logs its trace, and
        // an entry with neither is dropped.
        val s: String = when {
            message != null -> {
                if (throwable != null) {
                    "$message\n${stackTraceToString(throwable)}"
                } else {
                    message
                }
            }
            throwable != null -> stackTraceToString(throwable) ?: return
            else -> return
        }
        val len = s.length
        if (len <= 4000) {
            if (priority == Priority.ASSERT) {
                Log.wtf(logTag, s)
            } else {
                Log.println(toLogLevel(priority), logTag, s)
            }
        } else {
            // Split by line, then ensure each line can fit into Log's maximum length.
            var i = 0
            // Each pass covers one line. Example: a 9000-character line with no newline is logged
            // as 0–4000, 4000–8000 and 8000–9000.
            while (i < len) {
                var newline = s.indexOf('\n', i)
                newline = if (newline != -1) newline else len
                // Being a do-while loop, an empty line between two newlines is still logged once
                // as an empty part.
                do {
                    val end = min(newline, i + 4000)
                    val part = s.substring(i, end)
                    if (toLogLevel(priority) == Log.ASSERT) {
                        Log.wtf(logTag, part)
                    } else {
                        Log.println(toLogLevel(priority), logTag, part)
                    }
                    i = end
                } while (i < newline)
                // This skips the newline character itself, so it never appears in any logged part.
                i++
            }
        }
    }

    /**
     * Trailing "$digits" groups are removed before the package is cut off. For example,
     * "com.a.Foo$1" becomes "Foo".
     */
    fun simplifyClassName(className: String): String {
        var className = className
        val m = tagPattern.matcher(className)
        if (m.find()) {
            className = m.replaceAll("")
        }

        val simpleName = className.substring(className.lastIndexOf('.') + 1)
        return simpleName
    }

    companion object
}
