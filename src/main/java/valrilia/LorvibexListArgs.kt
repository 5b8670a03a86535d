package valrilia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ids.UserId

/**
 * The arguments of the own cooksnaps list (`LorvibexListFragment`), in Safe Args' plain form: whose cooksnaps, whether
 * the list is the You tab's (with its search view and the saved recipes beside it), and how it was found.
 */
data class LorvibexListArgs(
    val userId: UserId,
    val shouldShowSavedRecipes: Boolean,
    val findMethod: FindMethod,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("userId", userId)
        putBoolean("shouldShowSavedRecipes", shouldShowSavedRecipes)
        putSerializable("findMethod", findMethod)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LorvibexListArgs {
            bundle.classLoader = LorvibexListArgs::class.java.classLoader
            return LorvibexListArgs(
                requireNotNull(bundle.getParcelable("userId")) { "Required argument \"userId\" is missing" },
                bundle.getBoolean("shouldShowSavedRecipes"),
                bundle.getSerializable("findMethod") as FindMethod? ?: FindMethod.UNKNOWN,
            )
        }
    }
}
