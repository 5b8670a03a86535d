package premium.standardpaywall

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import com.sellevik.android.recipe.search.restoftheworld.R

/**
 * Shared composable lambdas used by the standard paywall loading content.
 */
internal object StandardPaywallSingletons {

    /**
     * Empty content slot for composable lambdas.
     */
    val emptyContent: @Composable () -> Unit = {
    }

    /**
     * Back navigation icon content.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_24),
            contentDescription = "Back",
            tint = AppTheme2.colors.iconPrimary,
        )
    }
}
