package app.util3

/**
 * Returns whether the class of this [Throwable] or one of its superclasses is
 * `com.intellij.openapi.progress.ProcessCanceledException`.
 */
fun Throwable.isProcessCanceledException(): Boolean {
    var klass: Class<*> = javaClass
    while (true) {
        // Matched by name, so the check needs no IntelliJ class on the classpath.
        if (klass.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") return true
        // Object has no superclass, which ends the walk with false.
        klass = klass.superclass ?: return false
    }
}

/** Throws [e] as is, without wrapping it; never returns normally. */
fun throwUnchecked(e: Throwable): RuntimeException = throw e
