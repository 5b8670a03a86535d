/*
 * Holds the composable lambdas used by the already-purchased screen: an empty title slot and a
 * back-arrow icon for its top bar. It also holds a private lambda that renders the whole screen
 * with callbacks that do nothing.
 */
package premium.switchaccountguide

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import premium.nav.PremiumImages

/**
 * A top-level val is initialised once, so callers receive the same lambda instance on every
 * recomposition.
 */
val EmptyPreviewLambda = @Composable { EmptyContent() }

@Composable
private fun EmptyContent() {
    // This is intentionally left empty
}
val BackIconLambda = @Composable { BackIconContent() }

@Composable
private fun BackIconContent() {
    // The icon is tinted with the theme's onSurface colour.
    Icon(
        painter = painterResource(PremiumImages.arrowLeftRegular),
        contentDescription = "Back",
        tint = AppTheme2.colors.onSurface
    )
}
private val ButtonsLambda = @Composable { ButtonsContent() }

@Composable
private fun ButtonsContent() {
    // Both callbacks are empty functions, so tapping back or log out here has no effect.
    AlreadyPurchasedContent(
        onClickBack = { OnClickBackAction() },
        onLogoutButtonClicked = { OnLogoutAction() }
    )
}

private fun OnClickBackAction() {}

private fun OnLogoutAction() {}
