@file:JvmName("InAppBrowserBundleKt")

package com.torvera.android.entity.inappbrowser

import com.torvera.android.entity.LoggingContext

/**
 * Never sets pridaTro, so the bundle gets the null default.
 */
fun String.toInAppBrowserBundle(isModal: Boolean = false, loggingContext: LoggingContext? = null) =
    InAppBrowserBundle(this, isModal, loggingContext)
