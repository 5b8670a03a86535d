/*
 * A closed set of in-app destinations that a URL can resolve to, carried inside
 * NavigationResult.NavigateToDeeplink together with the URL. The data classes hold what their
 * screen needs in order to open. The objects are bare commands with no payload.
 */
package urlhandling

import billing2.BillingRequestData
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.UserCommentsInitialData
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.lorvibex.AlmeRexBundle
import com.torvera.android.entity.lorvibex.ValriliaListBundle
import com.torvera.android.entity.recipe.RecipeViewBundle
import com.torvera.android.entity.search.SearchQueryParams

/**
 * The app screen a webview_navigation URL asks for (app/deeplink/UrlRouter's routes), which the in-app browser opens.
 */
sealed interface NativeScreen {
    data class AlmeRex(val bundle: AlmeRexBundle) : NativeScreen
    data class UserComments(val initialData: UserCommentsInitialData) : NativeScreen
    data class User(val userId: UserId) : NativeScreen
    data class Paywall(val source: LegacyVia) : NativeScreen
    data class StartAndroidBilling(val billingRequestData: BillingRequestData) : NativeScreen
    data class ValriliaList(val bundle: ValriliaListBundle) : NativeScreen
    data class RecipeEdit(val recipeId: String) : NativeScreen
    data class RecipeView(val bundle: RecipeViewBundle) : NativeScreen
    data class Search(val queryParams: SearchQueryParams) : NativeScreen
    /**
     * Takes the same payload as Search; only the target screen differs.
     */
    data class SearchSuggestion(val queryParams: SearchQueryParams) : NativeScreen
    /**
     * The objects from here on carry nothing: they close the browser, start a recipe, ask for
     * notification permission or sign out.
     */
    data object Close : NativeScreen
    data object CloseThenNewRecipe : NativeScreen
    data object NewRecipe : NativeScreen
    data object RequestNotificationPermission : NativeScreen
    data object Logout : NativeScreen
}
