package cookbookinvite

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.CookbookId

/** Safe Args of the invite sheet (the home graph's cookbookInvite dialog): the cookbook collaborators are invited to. */
data class CookbookInviteArgs(val cookbookId: CookbookId) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("cookbookId", cookbookId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbookInviteArgs {
            bundle.classLoader = CookbookInviteArgs::class.java.classLoader
            return CookbookInviteArgs(requireNotNull(bundle.get("cookbookId") as CookbookId?) { "Required argument \"cookbookId\" is missing or null." })
        }
    }
}
