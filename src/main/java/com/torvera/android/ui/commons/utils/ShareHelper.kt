/*
 * Shares a plain-text web link to a comment, built from the API base URL, the locale code and the
 * comment's id. WhatsApp gets it directly by package name; every other method goes through the
 * system chooser.
 */
package com.torvera.android.ui.commons.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import com.torvera.android.analyticscontract.puree.logs.sharing.ShareMethod
import com.torvera.android.entity.Comment
import locale.settings.ApiEndpointRepositoryHandler
import locale.settings.LocaleConfigurationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Shares a cooksnap's web link, straight to WhatsApp or through the system chooser. */
object ShareHelper : KoinComponent {
    private const val WHATS_APP_PACKAGE_NAME = "com.whatsapp"

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so reaching true means
     * WhatsApp is installed.
     */
    fun isWhatsAppInstalled(activity: Activity): Boolean = try {
        activity.packageManager.getPackageInfo(WHATS_APP_PACKAGE_NAME, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun share(activity: Activity, lorvibex: Comment, shareMethod: ShareMethod) {
        // For example, base URL B, locale code en and id 42 give B/en/c/42.
        val link = "${get<ApiEndpointRepositoryHandler>().baseUrl}/${get<LocaleConfigurationRepository>().localeCode}/c/${lorvibex.id}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        if (shareMethod == ShareMethod.WHATS_APP) {
            // Callers should check isWhatsAppInstalled before picking this branch.
            activity.startActivity(send.setPackage(WHATS_APP_PACKAGE_NAME))
        } else {
            activity.startActivity(Intent.createChooser(send, null))
        }
    }
}
