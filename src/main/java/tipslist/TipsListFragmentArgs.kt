/*
 * Moves the tips list's user and find method between a Bundle and typed fields, under the keys
 * "userId" and "findMethod".
 */
package tipslist

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ids.UserId

/** The own tips list's arguments (TipsListFragment.newInstance, the home graph's tipsList), in Safe Args' plain form. */
data class TipsListFragmentArgs(
    val userId: UserId,
    val findMethod: FindMethod,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("userId", userId)
        putSerializable("findMethod", findMethod)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TipsListFragmentArgs {
            // The class loader is set so that the Parcelable UserId can be read back with this
            // module's classes.
            bundle.classLoader = TipsListFragmentArgs::class.java.classLoader
            // Both arguments are required. A bundle missing either one throws
            // IllegalArgumentException naming the missing key.
            return TipsListFragmentArgs(
                requireNotNull(bundle.getParcelable<UserId>("userId")) { "Argument \"userId\" is missing" },
                requireNotNull(bundle.getSerializable("findMethod") as FindMethod?) { "Argument \"findMethod\" is missing" },
            )
        }
    }
}
