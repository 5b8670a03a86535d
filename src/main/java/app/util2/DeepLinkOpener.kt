/*
 * Opens web URLs in a browser found by querying the package manager with a sample http VIEW
 * intent. It falls back to an in-app web view screen when no browser is found or the launch throws
 * ActivityNotFoundException. resolveBrowserComponent makes the choice, and openUrl and canOpen
 * both depend on it; openUrlFromResource only looks up a string and passes it to openUrl.
 */
package app.util2

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.URLUtil
import com.torvera.android.entity.DeepLink
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.R
import webview.WebviewFragmentArgs

object DeepLinkOpener {
    private fun resolveBrowserComponent(context: Context): ComponentName? {
        // A generic http VIEW intent is what browsers register for, so this sample URI is used to
        // find the installed browsers.
        val intent: Intent = Intent().setAction("android.intent.action.VIEW").setData(Uri.Builder().scheme("http").authority("x.y.z").appendQueryParameter("q", "x").build())
        val packageManager = context.packageManager
        val resolveDefaultActivity = packageManager.resolveActivity(intent, 0)
        val browserActivities = packageManager.queryIntentActivities(intent, 0)
        val browserActivityInfos = arrayListOf<ResolveInfo>()
        // Only exported activities can be started from another app, so the others are dropped
        // before any choice is made.
        for (browserActivity in browserActivities) {
            if (browserActivity.activityInfo.exported) {
                browserActivityInfos.add(browserActivity)
            }
        }
        var androidPackageDefaultBrowser: ResolveInfo? = null
        // Order of preference: the exported activity that matches the default handler wins at
        // once. Otherwise com.android.browser is used if listed, with the last match kept.
        // Otherwise the first exported browser is used, and finally an exported default handler.
        // For example, if the default handler is package P with activity A and P/A is in the list,
        // P/A is returned without checking the rest.
        for (browserActivityInfo: ResolveInfo in browserActivityInfos) {
            if (resolveDefaultActivity != null &&
                    browserActivityInfo.activityInfo.packageName == resolveDefaultActivity.activityInfo.packageName &&
                    browserActivityInfo.activityInfo.name == resolveDefaultActivity.activityInfo?.name
            ) {
                val activityPackage = resolveDefaultActivity.activityInfo.packageName
                val activityName = resolveDefaultActivity.activityInfo.name
                return ComponentName(activityPackage, activityName)
            }
            if ("com.android.browser" == browserActivityInfo.activityInfo.packageName) {
                androidPackageDefaultBrowser = browserActivityInfo
            }
        }
        when {
            androidPackageDefaultBrowser != null -> {
                val activityPackage = androidPackageDefaultBrowser.activityInfo.packageName
                val activityName = androidPackageDefaultBrowser.activityInfo.name
                return ComponentName(activityPackage, activityName)
            }
            browserActivityInfos.isNotEmpty() -> {
                val activityPackage = browserActivityInfos[0].activityInfo.packageName
                val activityName = browserActivityInfos[0].activityInfo.name
                return ComponentName(activityPackage, activityName)
            }
            resolveDefaultActivity != null && resolveDefaultActivity.activityInfo.exported -> {
                val activityPackage = resolveDefaultActivity.activityInfo.packageName
                val activityName = resolveDefaultActivity.activityInfo.name
                return ComponentName(activityPackage, activityName)
            }
        }
        return null
    }

    private fun canResolveDeepLink(context: Context): Boolean {
        // Any ActivityNotFoundException thrown while resolving counts as "no browser".
        return try {
            resolveBrowserComponent(context) != null
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    fun openUrlFromResource(context: Context, urlResId: Int) {
        val url = context.getString(urlResId)
        openUrl(context, url)
    }

    /**
     * Returns true only when an external activity was started; it returns false whenever the
     * in-app web view screen was opened instead.
     */
    fun openUrl(context: Context, url: String, allowedDefaultApps: Boolean = false): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW)
            if (!URLUtil.isNetworkUrl(url)) {
                intent.data = Uri.parse("https://${Uri.parse(url)}")
            } else {
                intent.data = Uri.parse(url)
            }
            val component = resolveBrowserComponent(context)
            val packageName = component?.packageName
            if (packageName != null) {
                // Pin the resolved browser unless default apps may handle the link
                if (!allowedDefaultApps) {
                    intent.setPackage(packageName)
                }
                // Can throw ActivityNotFoundException, which is caught below and sends the user to
                // the web view screen.
                context.startActivity(intent)
                true
            } else {
                NavWrapperActivity.start(context, R.id.webFragment, WebviewFragmentArgs(url).toBundle())
                false
            }
        } catch (e: ActivityNotFoundException) {
            NavWrapperActivity.start(context, R.id.webFragment, WebviewFragmentArgs(url).toBundle())
            false
        }
    }

    fun canOpen(context: Context, deepLink: DeepLink): Boolean {
        // The browser lookup runs first, so it is done even for links that aren't web links.
        return canResolveDeepLink(context) && deepLink.isWebLink
    }
}
