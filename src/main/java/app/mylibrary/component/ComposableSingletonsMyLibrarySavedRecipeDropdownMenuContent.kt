/*
 * Holds the composable content lambdas for a saved-recipe dropdown menu. One lambda draws the
 * theme's horizontal overflow icon, and nine lambdas each draw one localized option label in the
 * theme's body style. Each lambda is a property of a singleton object, so it is created once and
 * every caller gets the same instance.
 */
package app.mylibrary.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.designsystem.AppIcon

import app.resources.R

import app.mise.compose.AppTheme

/**
 * Callers pass these properties as slot content instead of writing new inline lambdas at each call
 * site.
 */
object ComposableSingletonsMyLibrarySavedRecipeDropdownMenuContent {

    /**
     * Passes the overflow icon read from AppTheme and Color.h as the two positional arguments of
     * AppIcon.
     */
    val overflowIcon: @Composable () -> Unit = {
        AppIcon(
            AppTheme.icons.overflowHorizontalRegular,
            Color.h,
        )
    }

    /**
     * stringResource looks up the label during composition, so the text follows the current
     * configuration. The other option lambdas follow the same pattern, each with its own resource
     * id.
     */
    val firstOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_first_option),
            style = AppTheme.typography.body,
        )
    }

    val secondOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_second_option),
            style = AppTheme.typography.body,
        )
    }

    val thirdOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_third_option),
            style = AppTheme.typography.body,
        )
    }

    val fourthOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_fourth_option),
            style = AppTheme.typography.body,
        )
    }

    val fifthOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_fifth_option),
            style = AppTheme.typography.body,
        )
    }

    val sixthOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_sixth_option),
            style = AppTheme.typography.body,
        )
    }

    val seventhOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_seventh_option),
            style = AppTheme.typography.body,
        )
    }

    val eighthOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_eighth_option),
            style = AppTheme.typography.body,
        )
    }

    /**
     * This is the last option label. Adding a menu option means adding another lambda here with
     * its own string resource.
     */
    val ninthOptionText: @Composable () -> Unit = {
        Text(
            stringResource(id = R.string.saved_recipe_menu_ninth_option),
            style = AppTheme.typography.body,
        )
    }
}
