package com.torvera.android.settings.licenses

/** Where the licences page is: the open-source licences of the libraries the app is built with (res/raw/licenses.html). */
object LicenseText {
    @JvmStatic
    fun getText(): String = "file:///android_res/raw/licenses.html"
}
