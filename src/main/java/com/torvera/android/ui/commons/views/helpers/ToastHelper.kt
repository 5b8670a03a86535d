package com.torvera.android.ui.commons.views.helpers

import android.content.Context
import androidx.annotation.StringRes
import app.ui.extensions.showToast

/** Shows a message as a toast, for the screens written in Java (Kotlin ones call showToast). */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: CharSequence) = context.showToast(message.toString())

    @JvmStatic
    fun show(context: Context, @StringRes resId: Int) = context.showToast(resId)
}
