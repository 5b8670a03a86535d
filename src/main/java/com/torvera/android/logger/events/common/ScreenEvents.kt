package com.torvera.android.logger.events.common

import com.google.gson.annotations.SerializedName
import com.torvera.android.logger.LogEvent

/** The older screens' screen-view event; [create] makes one for the screen being opened. */
class ScreenEvents private constructor() : LogEvent {
    @SerializedName("event")
    private val event: String = "screen_view"

    companion object {
        fun create() = ScreenEvents()
    }
}
