/*
 * Carries the cookbook id and the viewer's mode through a Bundle. toBundle and fromBundle use the
 * same keys.
 */
package cookbookfollowers

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.CookbookId

/** Safe Args of a cookbook's followers (the home graph's cookbookFollowers destination): the cookbook, who opens it. */
data class CookbookFollowersFragmentArgs(val cookbookId: CookbookId, val mode: CookbookFollowersMode) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("cookbookId", cookbookId)
        putSerializable("mode", mode)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbookFollowersFragmentArgs {
            // The class loader is set so the Parcelable CookbookId can be read back.
            bundle.classLoader = CookbookFollowersFragmentArgs::class.java.classLoader
            // Both arguments are required; a missing or null one makes requireNotNull throw.
            val cookbookId = requireNotNull(bundle.get("cookbookId") as CookbookId?) { "Required argument \"cookbookId\" is missing or null." }
            val mode = requireNotNull(bundle.get("mode") as CookbookFollowersMode?) { "Required argument \"mode\" is missing or null." }
            return CookbookFollowersFragmentArgs(cookbookId, mode)
        }
    }
}
