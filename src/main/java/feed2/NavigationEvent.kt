/*
 * Destinations the feed can request: a recipe together with both records of how it was found, a
 * search for a keyword, or the home screen.
 */
package feed2

import com.torvera.android.entity.LegacyFindMethod
import com.torvera.mobile.kmp.type.FindMethod

sealed class NavigationEvent {
    data class OpenRecipe(val recipeId: String, val legacyFindMethod: LegacyFindMethod, val findMethod: FindMethod) : NavigationEvent()
    data class OpenSearchScreen(val searchKeyword: String) : NavigationEvent()
    object OpenHome : NavigationEvent()
}
