/*
 * Opens a URI in a Custom Tab that shows the page title. The tab is pinned to the package that
 * CustomTabsClient reports, when it reports one. If building or launching throws, it falls back to
 * a plain ACTION_VIEW intent, and a failure there is swallowed as well.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

object CustomTabsLauncher {
    fun launch(context: Context, uri: Uri) {
        runCatching {
            val intent = CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()

            CustomTabsClient.getPackageName(context, null)?.let { packageName ->
                intent.intent.setPackage(packageName)
            }

            intent.launchUrl(context, uri)
        }.onFailure {
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                context.startActivity(intent)
            }
        }
    }
}
