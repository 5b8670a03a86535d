package invite

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ids.CookbookId

/**
 * Safe Args of a cookbook's collaborators (the home graph's cookbookCollaborators destination): the cookbook, whether
 * the title stays fixed (or counts them), where it was opened from, and whether the user may manage them (the rows'
 * options).
 */
data class CookbookCollaboratorsFragmentArgs(
    val cookbookId: CookbookId,
    val hasFixedTitle: Boolean = false,
    val source: FindMethod = FindMethod.UNKNOWN,
    val canManageCollaborators: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("cookbookId", cookbookId)
        putBoolean("hasFixedTitle", hasFixedTitle)
        putSerializable("source", source)
        putBoolean("canManageCollaborators", canManageCollaborators)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbookCollaboratorsFragmentArgs {
            bundle.classLoader = CookbookCollaboratorsFragmentArgs::class.java.classLoader
            val cookbookId = requireNotNull(bundle.get("cookbookId") as CookbookId?) { "Required argument \"cookbookId\" is missing or null." }
            return CookbookCollaboratorsFragmentArgs(
                cookbookId,
                bundle.getBoolean("hasFixedTitle"),
                bundle.get("source") as FindMethod? ?: FindMethod.UNKNOWN,
                bundle.getBoolean("canManageCollaborators"),
            )
        }
    }
}
