package launcher

import android.content.Context
import android.content.Intent
import com.torvera.android.app.gateway.GatewayActivity

/** Starts the app again at its launcher, as the only screen of its task; [launch]'s origin goes with it. */
class Launcher(private val context: Context) {
    fun launch(origin: String?) {
        context.startActivity(
            Intent(context, GatewayActivity::class.java)
                .putExtra(ORIGIN, origin)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    private companion object {
        const val ORIGIN = "origin"
    }
}
