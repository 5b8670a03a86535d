/*
 * Supplies the recipe editor's top-bar pieces as composable lambdas held in vals of a singleton
 * object, so each lambda is created once and every caller gets the same instance. The public
 * lambdas each draw one element: an empty slot, the close icon, the menu icon, the title or the
 * delete menu text. The private lambdas render RecipeEditTopAppBarContent with fixed flag
 * combinations and empty callbacks.
 */
package recipe.edit.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import recipe.edit.RecipeEditViewState
import resources.Icons
import resources.ResourceIds
import app.mise.compose.AppTheme

object RecipeEditTopAppBarComposables {

    /**
     * Draws nothing, because placeholderComposable has an empty body.
     */
    val placeholderLambda: @Composable () -> Unit = {
        placeholderComposable()
    }

    val closeIconLambda: @Composable () -> Unit = {
        closeIconComposable()
    }

    val menuIconLambda: @Composable () -> Unit = {
        menuIconComposable()
    }

    val titleLambda: @Composable () -> Unit = {
        titleTextComposable()
    }

    // the menu's delete item
    val deleteTextLambda: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds.recipeEditorDelete), style = AppTheme.typography.bodyLarge)
    }

    private val topBarActionsLambda: @Composable () -> Unit = {
        topBarActionsComposable()
    }

    private val overflowLambda: @Composable () -> Unit = {
        overflowMenuComposable()
    }

    private val contentLambda: @Composable () -> Unit = {
        contentTopAppBarLambda()
    }

    @Composable
    private fun placeholderComposable() {
    }

    @Composable
    private fun closeIconComposable() {
        // Tinted from AppTheme like the menu icon, and its description is the text that
        // accessibility services announce.
        Icon(
            painter = painterResource(Icons.closeRegular),
            contentDescription = "Close recipe editor screen",
            tint = AppTheme.colors.iconTint,
        )
    }

    @Composable
    private fun titleTextComposable() {
        Text(
            text = stringResource(ResourceIds.recipeEditorTitle),
            style = AppTheme.typography.title,
        )
    }

    @Composable
    private fun menuIconComposable() {
        Icon(
            painter = painterResource(Icons.menu),
            contentDescription = "Open recipe editor menu",
            tint = AppTheme.colors.iconTint,
        )
    }

    @Composable
    private fun topBarActionsComposable() {
        // All three TopAppBarData flags are true, and the four callbacks do nothing, so
        // interactions have no effect.
        RecipeEditTopAppBarContent(
            RecipeEditViewState.TopAppBarData(true, true, true),
            {},
            {},
            {},
            {},
        )
    }

    @Composable
    private fun overflowMenuComposable() {
        // Only the second flag is set, with the same no-op callbacks.
        RecipeEditTopAppBarContent(
            RecipeEditViewState.TopAppBarData(false, true, false),
            {},
            {},
            {},
            {},
        )
    }

    @Composable
    private fun contentTopAppBarLambda() {
        // Only the third flag is set, with the same no-op callbacks.
        RecipeEditTopAppBarContent(
            RecipeEditViewState.TopAppBarData(false, false, true),
            {},
            {},
            {},
            {},
        )
    }
}
