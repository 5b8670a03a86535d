package recipe.view.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.MiseTheme

/**
 * Shared composable lambdas used by the recipe title with the lorvibex end action.
 */
internal object ViewRecipeTitleLambdas {
    // Renders nothing
    val titleLambda: @Composable () -> Unit = {
    }

    // Close icon shown in the tooltip
    val closeTooltipLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(MiseTheme.icons.closeRegular),
            contentDescription = "Close tooltip",
            tint = MiseTheme.colors.icon
        )
    }
}
