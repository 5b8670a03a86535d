package com.torvera.android.logger

import com.google.gson.Gson

/**
 * The Gson that the loggers write their properties with.
 */
object LoggerComponent {
    val gson: Gson = Gson()
}
