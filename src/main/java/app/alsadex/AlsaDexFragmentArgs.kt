/*
 * Holds one navigation argument saying whether the screen was opened from a pending intent,
 * rebuilt from a Bundle.
 */
package app.alsadex

import android.os.Bundle
import androidx.navigation.NavArgs

data class AlsaDexFragmentArgs(val isComingFromPendingIntent: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlsaDexFragmentArgs {
            bundle.classLoader = AlsaDexFragmentArgs::class.java.classLoader
            // A missing key gives false, the same as the constructor default.
            return AlsaDexFragmentArgs(
                if (bundle.containsKey("isComingFromPendingIntent"))
                    bundle.getBoolean("isComingFromPendingIntent")
                else false
            )
        }
    }
}
