package collaboratorsearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.torvera.android.entity.ids.CookbookId
import kotlinx.parcelize.Parcelize

/** The cookbook whose owner invites collaborators (the invite sheet hands it on). */
@Parcelize
data class CookbookIdAndRole(val cookbookId: CookbookId) : Parcelable

/** Safe Args of the collaborator search sheet (the home graph's cookbookSearchCollaborators dialog). */
data class CookbookSearchCollaboratorsArgs(val cookbookIdAndRole: CookbookIdAndRole) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("cookbookIdAndRole", cookbookIdAndRole) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CookbookSearchCollaboratorsArgs {
            bundle.classLoader = CookbookSearchCollaboratorsArgs::class.java.classLoader
            val cookbook = requireNotNull(bundle.get("cookbookIdAndRole") as CookbookIdAndRole?) {
                "Required argument \"cookbookIdAndRole\" is missing or null."
            }
            return CookbookSearchCollaboratorsArgs(cookbook)
        }
    }
}
