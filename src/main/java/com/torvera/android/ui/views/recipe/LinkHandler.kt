package com.torvera.android.ui.views.recipe

/** Takes back a link that the app does not open itself ([com.torvera.android.app.gateway.Gateway.openUrl]). */
fun interface LinkHandler {
    fun handle(link: String)
}
