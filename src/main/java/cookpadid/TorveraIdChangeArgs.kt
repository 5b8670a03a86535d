package cookpadid

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext

/**
 * The arguments of the handle change (Safe Args' plain form): where it was opened, under the name the navigation
 * actions write it ("torveraIdChangeContext"), and the current handle.
 */
data class TorveraIdChangeArgs(
    val context: TorveraIdChangeContext,
    val torveraId: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("torveraIdChangeContext", context)
        putString("torveraId", torveraId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TorveraIdChangeArgs {
            bundle.classLoader = TorveraIdChangeArgs::class.java.classLoader
            val context = bundle.getSerializable("torveraIdChangeContext") as TorveraIdChangeContext?
                ?: throw IllegalArgumentException("Required argument \"torveraIdChangeContext\" is missing and does not have an android:defaultValue")
            return TorveraIdChangeArgs(context, bundle.getString("torveraId"))
        }
    }
}
