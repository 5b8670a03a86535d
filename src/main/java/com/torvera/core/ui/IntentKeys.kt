package com.torvera.core.ui

/**
 * The extras and request code that OkReportActivity and CanvasActivity pass each other.
 */
object IntentKeys {
    fun screenshotKey(): String = "screenshot_path"

    fun stepIndexKey(): String = "step_index"

    fun requestCode(): Int = 4201
}
