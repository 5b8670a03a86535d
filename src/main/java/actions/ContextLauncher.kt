package actions

import android.content.Context

/**
 * Opens a screen from a plain context, where the caller has no navigation of its own (the share preview's discard
 * opens home through it).
 */
fun interface ContextLauncher {
    fun open(context: Context)
}
