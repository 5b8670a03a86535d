/*
 * Holds fixed composable lambdas for pieces of the library screen's menus and header. One draws
 * the horizontal overflow icon in the default icon color. Every other one draws a single string
 * resource in the shared menu item text style. Each lambda is a property of an object, so it is
 * built once and callers always get the same instance. A composable that takes one as a parameter
 * therefore sees an unchanged argument across recompositions. The lambdas hold no state and can be
 * used in any order.
 */
package app.mylibrary.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.icons.AppIcon
import app.mise.compose.AppTheme2
import app.mise.palette.MiseColorPalette
import com.torvera.android.user.mylibrary.R

object MyLibraryAuthoredRecipeDropdownMenuSingletons {
    /**
     * This is the only lambda that draws an icon rather than text. Its icon and tint are read from
     * the theme objects each time the lambda is composed.
     */
    val overflowIconContent: @Composable () -> Unit = {
        AppIcon(
            AppTheme2.icons.overflowHorizontalRegular,
            MiseColorPalette.iconDefault
        )
    }

    /**
     * stringResource runs each time the lambda is composed, not when the object is built. The text
     * therefore follows the current configuration, such as a locale change, even though the lambda
     * itself is created only once.
     */
    val sortOptionContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_sort_option),
            style = AppTheme2.typography.menuItemText
        )
    }
    val sortHeaderContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_sort_header),
            style = AppTheme2.typography.menuItemText
        )
    }
    val lowerSectionContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_lower_section),
            style = AppTheme2.typography.menuItemText
        )
    }
    val emptyStateContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_empty_state),
            style = AppTheme2.typography.menuItemText
        )
    }

    val filterSectionContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_filter_section),
            style = AppTheme2.typography.menuItemText
        )
    }
    val addRecipeButtonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_add_recipe),
            style = AppTheme2.typography.menuItemText
        )
    }
    val shareButtonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_share),
            style = AppTheme2.typography.menuItemText
        )
    }
    val deleteDialogContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_delete_dialog),
            style = AppTheme2.typography.menuItemText
        )
    }
    val recipeCountContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_recipe_count),
            style = AppTheme2.typography.menuItemText
        )
    }
    val layoutToggleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_layout_toggle),
            style = AppTheme2.typography.menuItemText
        )
    }
    val footerContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_footer),
            style = AppTheme2.typography.menuItemText
        )
    }
    val sortDirectionContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.my_library_sort_direction),
            style = AppTheme2.typography.menuItemText
        )
    }
}
