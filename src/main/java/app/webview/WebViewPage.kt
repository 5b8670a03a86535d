package app.webview

import com.torvera.android.entity.ids.RecipeId

/**
 * url is the path after "/webview/"; RECIPE_CATEGORY(12) gives "categories/12".
 */
sealed class WebViewPage(val url: String) {
    data object RECIPE_CATEGORY_ALL : WebViewPage("categories")
    data class RECIPE_CATEGORY(private val categoryId: Int) : WebViewPage("categories/$categoryId")
    data object CHANGE_PASSWORD : WebViewPage("password_settings")

    data object PERSONAL_INFORMATION_SETTINGS : WebViewPage("personal_information_settings")
    data object RECIPE_PUBLICATION_LANDING : WebViewPage("recipe_publication_landing")
    data object PREMIUM : WebViewPage("premium")
    data object RECIPE_REPORT : WebViewPage("me/recipes/reports")
    /**
     * Embeds recipeId.value, not the id object's string form.
     */
    data class RECIPE_REPORT_DETAIL(private val recipeId: RecipeId) : WebViewPage("me/recipes/reports/${recipeId.value}")
}
