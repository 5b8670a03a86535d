package cookbookcreate

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.Via
import com.torvera.android.entity.ids.CookbookId

/**
 * Safe Args of the create-cookbook sheet (the home graph's cookbookCreate destination): how it was reached and, when it
 * publishes a cookbook that exists, that cookbook.
 */
data class CookbookCreateArgs(
    val via: Via,
    val cookbookId: CookbookId? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("via", via)
        putParcelable("cookbookId", cookbookId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbookCreateArgs {
            bundle.classLoader = CookbookCreateArgs::class.java.classLoader
            val via = requireNotNull(bundle.get("via") as Via?) { "Required argument \"via\" is missing or null." }
            return CookbookCreateArgs(via, bundle.get("cookbookId") as CookbookId?)
        }
    }
}
