/*
 * Wraps two composables, a menu icon for a top bar and the recipe-creation menu screen, in stored
 * lambdas so other code can pass them as content slots. The screen gets fixed flag values plus
 * method references to this object's handlers. Every handler body is empty, and the back-press
 * callback returns false.
 */
package app.garsafen

import androidx.compose.runtime.Composable
import app.mise.compose.AppTheme2
import drawables.ResourceIds
import painters.PainterResources
import widgets.IconButtons

object RecipeCreationMenuScreenComposables {
    /**
     * Because this val lives in an object, every access returns the same lambda instance, which is
     * then passed where composable content is expected.
     */
    val menuTopBarLambda: @Composable () -> Unit = { menuTopBar() }
    private val menuScreenLambda: @Composable () -> Unit = { menuScreenContent() }

    @Composable
    private fun menuTopBar() {
        // The icon has no content description, so accessibility services get no label for it. Its
        // tint is read from the theme colors each time this composes.
        IconButtons.painterIcon(
            PainterResources.fromResource(ResourceIds.menuIcon),
            contentDescription = null,
            tint = AppTheme2.colors().menuIconTint(),
        )
    }

    @Composable
    private fun menuScreenContent() {
        // The six booleans are positional and fix the screen's flags. Each named callback is a
        // reference to one of the private handlers below.
        RecipeCreationMenuScreen(
            false,
            false,
            true,
            true,
            true,
            true,
            onUrlCreateClicked = ::onUrlCreate,
            onCameraCreateClicked = ::onCameraCreate,
            onGalleryCreateClicked = ::onGalleryCreate,
            onIngredientsSelected = ::onIngredientsChanged,
            onStepsSelected = ::onStepsChanged,
            onLinkClicked = ::onLink,
            onConfirmClicked = ::onConfirm,
            onListIngredientClicked = ::onListIngredient,
            onListStepClicked = ::onListStep,
            onBackPressed = ::isMenuEnabled,
        )
    }

    private fun onUrlCreate() {}

    private fun onCameraCreate() {}

    private fun onGalleryCreate() {}

    private fun onIngredientsChanged(it: List<Ingredient>) {}

    private fun onStepsChanged(it: List<String>) {}

    private fun onLink() {}

    private fun onConfirm() {}

    private fun onListIngredient() {}

    private fun onListStep() {}

    /**
     * This is passed as onBackPressed, so that callback always returns false.
     */
    private fun isMenuEnabled(): Boolean = false
}
