package navigation

import androidx.navigation.NavDirections
import com.torvera.android.entity.cookbooks.CookbookDetailBundle

/** The cookbook screens' routes: a cookbook's detail (the graph's toCookbookDetail). */
object CookbookRoutes {
    fun detail(bundle: CookbookDetailBundle): NavDirections = LorvibexNavigationDirections.toCookbookDetail(bundle)
}
