package core.app.base.navigation

import android.app.Activity
import android.content.Intent
import com.torvera.android.app.gateway.GatewayActivity

/** Opens the app's start (the gateway, which routes a signed-out user on to sign in) from a screen that needs a user. */
object LaunchNavigator {
    fun launch(activity: Activity) {
        activity.startActivity(Intent(activity, GatewayActivity::class.java))
    }
}
