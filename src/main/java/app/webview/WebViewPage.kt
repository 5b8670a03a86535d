/*
 * Lists the web pages the app can open, each fixing its path segment at construction. The data
 * classes build their path from an id.
 */
package app.webview

import com.torvera.android.entity.ids.RecipeId

/**
 * url is the path after "/webview/"; RecipeCategory(12) gives "categories/12".
 */
sealed class WebViewPage(val url: String) {
    data object RecipeCategoryAll : WebViewPage("categories")
    data class RecipeCategory(private val categoryId: Int) : WebViewPage("categories/$categoryId")
    data object PasswordSettings : WebViewPage("password_settings")

    data object PersonalInformationSettings : WebViewPage("personal_information_settings")
    data object RecipePublicationLanding : WebViewPage("recipe_publication_landing")
    data object Premium : WebViewPage("premium")
    data object RecipeReport : WebViewPage("me/recipes/reports")
    /**
     * The path uses recipeId.value, so it holds the raw id and not RecipeId's toString output.
     */
    data class RecipeReportDetail(private val recipeId: RecipeId) : WebViewPage("me/recipes/reports/${recipeId.value}")
}
