package restart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process

/**
 * Restarts the app at its launcher activity in a new task, with the given extras; with killProcess
 * the old process ends, so nothing held in memory survives.
 */
class RestartApplicationHandler(private val context: Context) {

    operator fun invoke(intentExtras: Bundle? = null, killProcess: Boolean = false) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val intent = Intent.makeRestartActivityTask(launchIntent.component)
        intentExtras?.let(intent::putExtras)
        context.startActivity(intent)
        if (killProcess) Process.killProcess(Process.myPid())
    }
}
