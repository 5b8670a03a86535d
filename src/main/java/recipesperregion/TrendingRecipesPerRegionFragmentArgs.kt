package recipesperregion

import android.os.Bundle
import androidx.navigation.NavArgs
import com.torvera.android.entity.FindMethod

/** The region screen's arguments, in Safe Args' plain form: how it was found and the region (its path) to select first. */
data class TrendingRecipesPerRegionFragmentArgs(
    val findMethod: FindMethod,
    val region: String? = null,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("findMethod", findMethod)
        putString("region", region)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TrendingRecipesPerRegionFragmentArgs {
            bundle.classLoader = TrendingRecipesPerRegionFragmentArgs::class.java.classLoader
            val findMethod = bundle.getSerializable("findMethod") as FindMethod?
                ?: throw IllegalArgumentException("Required argument \"findMethod\" is missing and does not have an android:defaultValue")
            return TrendingRecipesPerRegionFragmentArgs(findMethod, bundle.getString("region"))
        }
    }
}
