package com.torvera.android.ui.commons.utils

import android.content.Context
import android.content.pm.PackageManager

/** Whether WhatsApp is on the device, so a recipe can be shared to it. */
object WhatsAppUtils {
    fun isInstalled(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.whatsapp", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
