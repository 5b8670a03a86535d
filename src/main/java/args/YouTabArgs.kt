package args

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.home.YouTabNavigationItem
import com.torvera.android.entity.ids.RecipeId

/**
 * Safe Args class of the You tab, in the generator's plain form: the page to open and a recipe a
 * deep link hands on, both optional.
 */
data class YouTabArgs(
    val navigationItem: YouTabNavigationItem? = null,
    val recipeId: RecipeId? = null,
    val isFromDeepLink: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("navigationItem", navigationItem)
        putParcelable("recipeId", recipeId)
        putBoolean("isFromDeepLink", isFromDeepLink)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YouTabArgs {
            bundle.setClassLoader(YouTabArgs::class.java.classLoader)
            return YouTabArgs(
                bundle.getSerializable("navigationItem") as YouTabNavigationItem?,
                bundle.getParcelable("recipeId"),
                bundle.getBoolean("isFromDeepLink", false),
            )
        }
    }
}
