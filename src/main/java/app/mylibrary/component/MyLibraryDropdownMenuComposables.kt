/*
 * Supplies one overflow icon and nine dropdown item labels as stored composable lambdas, each a
 * val that forwards to a private composable function. Because the lambdas are properties of an
 * object, each is built once when the object is initialised, and every access returns that same
 * instance. The private functions do the drawing: the icon takes its vector from the theme and its
 * tint from n0_2, and each label resolves its own string resource in the base typography. No state
 * is shared between them, and they can be invoked in any order.
 */
package app.mylibrary.component

import app.user.R
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.mise.compose.MiseTheme
import app.mise.icons.MiseIcon
import o2.n0_2

/**
 * Singleton holding the composable lambdas used by MyLibraryCooksnappedRecipeDropdownMenuContent.
 */
internal object MyLibraryDropdownMenuComposables {

    val overflowMenuIconLambda: @Composable () -> Unit = { overflowMenuIcon() }

    @Composable
    private fun overflowMenuIcon() {
        // The image vector comes from MiseTheme.icons, while the tint comes from n0_2 instead of
        // the theme.
        MiseIcon(
            imageVector = MiseTheme.icons.overflowHorizontalRegular,
            tint = n0_2.b.h()
        )
    }

    val dropdownMenuItemLabelOneLambda: @Composable () -> Unit = { dropdownMenuItemLabelOne() }

    @Composable
    private fun dropdownMenuItemLabelOne() {
        // stringResource resolves against the current configuration, so the label follows locale
        // changes on recomposition.
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_one),
            style = MiseTheme.typography.base
        )
    }

    /**
     * The nine label functions differ only in their string resource id, so a new item needs a
     * resource, a private function and a matching lambda val.
     */
    val dropdownMenuItemLabelTwoLambda: @Composable () -> Unit =
        { dropdownMenuItemLabelTwo() }

    @Composable
    private fun dropdownMenuItemLabelTwo() {
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_two),
            style = MiseTheme.typography.base
        )
    }

    val dropdownMenuItemLabelThreeLambda: @Composable () -> Unit =
        { dropdownMenuItemLabelThree() }

    @Composable
    private fun dropdownMenuItemLabelThree() {
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_three),
            style = MiseTheme.typography.base
        )
    }

    val dropdownMenuItemLabelFourLambda: @Composable () -> Unit = { dropdownMenuItemLabelFour() }

    @Composable
    private fun dropdownMenuItemLabelFour() {
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_four),
            style = MiseTheme.typography.base
        )
    }

    val dropdownMenuItemLabelFiveLambda: @Composable () -> Unit = { dropdownMenuItemLabelFive() }

    @Composable
    private fun dropdownMenuItemLabelFive() {
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_five),
            style = MiseTheme.typography.base
        )
    }

    val dropdownMenuItemLabelSixLambda: @Composable () -> Unit = { dropdownMenuItemLabelSix() }

    @Composable
    private fun dropdownMenuItemLabelSix() {
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_six),
            style = MiseTheme.typography.base
        )
    }

    val dropdownMenuItemLabelSevenLambda: @Composable () -> Unit =
        { dropdownMenuItemLabelSeven() }

    @Composable
    private fun dropdownMenuItemLabelSeven() {
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_seven),
            style = MiseTheme.typography.base
        )
    }

    val dropdownMenuItemLabelEightLambda: @Composable () -> Unit =
        { dropdownMenuItemLabelEight() }

    @Composable
    private fun dropdownMenuItemLabelEight() {
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_eight),
            style = MiseTheme.typography.base
        )
    }

    val dropdownMenuItemLabelNineLambda: @Composable () -> Unit =
        { dropdownMenuItemLabelNine() }

    @Composable
    private fun dropdownMenuItemLabelNine() {
        // Every label uses MiseTheme.typography.base, so changing that style changes all nine
        // items together.
        Text(
            text = stringResource(id = R.string.dropdown_menu_item_label_nine),
            style = MiseTheme.typography.base
        )
    }
}
