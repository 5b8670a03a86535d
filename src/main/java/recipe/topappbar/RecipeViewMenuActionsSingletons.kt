/*
 * Holds the recipe view's top-bar menu content as composable lambdas in object properties: a close
 * icon, an overflow icon and nine menu item labels. Each property is set once, so every read
 * returns the same lambda instance and callers can pass them as slots without making a new lambda
 * on each recomposition. The strings and theme values are looked up only when a lambda runs inside
 * composition.
 */
package recipe.topappbar

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.ResourceIds
import resources.Strings
import app.mise.compose.AppTheme2

object RecipeViewMenuActionsSingletons {
	/**
	 * Tinted with the theme's icon tint, unlike moreIcon, which keeps Icon's default tint from the
	 * surrounding content color.
	 */
	val closeIcon: @Composable () -> Unit = {
		val theme = AppTheme2

		Icon(
				painter = painterResource(theme.icons.closeRegular),
				contentDescription = "Close tooltip",
				tint = theme.colors.iconTint)
	}

	val moreIcon: @Composable () -> Unit = {
		Icon(
				painter = painterResource(ResourceIds.moreActions),
				contentDescription = "More")
	}

	/**
	 * The nine label lambdas differ only in their string resource and all share the menu item
	 * typography, so changing that style changes every item.
	 */
	val firstMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.firstMenuItemLabel), style = AppTheme2.typography.menuItem)
	}

	val secondMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.secondMenuItemLabel), style = AppTheme2.typography.menuItem)
	}

	val thirdMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.thirdMenuItemLabel), style = AppTheme2.typography.menuItem)
	}

	val fourthMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.fourthMenuItemLabel), style = AppTheme2.typography.menuItem)
	}

	val fifthMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.fifthMenuItemLabel), style = AppTheme2.typography.menuItem)
	}

	val sixthMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.sixthMenuItemLabel), style = AppTheme2.typography.menuItem)
	}

	val seventhMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.seventhMenuItemLabel), style = AppTheme2.typography.menuItem)
	}

	val eighthMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.eighthMenuItemLabel), style = AppTheme2.typography.menuItem)
	}

	val ninthMenuItemText: @Composable () -> Unit = {
		Text(stringResource(Strings.ninthMenuItemLabel), style = AppTheme2.typography.menuItem)
	}
}
