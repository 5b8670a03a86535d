package com.torvera.android.logger

/** A screen view of the older screens' logger, with the way the user came to it (set before each log). */
enum class ViewEvent : LogEvent {
    VIEW_RECIPE;

    var findMethod: SearchEventSource? = null
}
