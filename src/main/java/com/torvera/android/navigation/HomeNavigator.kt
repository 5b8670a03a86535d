package com.torvera.android.navigation

import android.content.Context
import com.torvera.android.app.gateway.GatewayActivity

/** Opens home as the task's only screen, for the older screens that lead there. */
object HomeNavigator {
    fun start(context: Context) = context.startActivity(GatewayActivity.homeIntent(context))
}
