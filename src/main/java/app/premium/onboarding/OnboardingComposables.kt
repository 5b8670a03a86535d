/*
 * Keeps two composable lambdas as fields, built once, so the same instances can be passed as
 * content slots: one draws nothing while loading, the other draws the themed back arrow.
 */
package app.premium.onboarding

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.mise.compose.AppTheme2
import premium.nav.PremiumImages

internal object OnboardingComposables {
    val loadingContentLambda: @Composable () -> Unit = { loadingContent() }

    val backButtonLambda: @Composable () -> Unit = { backButton() }

    // Intentionally draws nothing
    @Composable
    private fun loadingContent() {
    }

    @Composable
    private fun backButton() {
        // Tinted with the theme icon color; accessibility services read "Back" as its label.
        Icon(
            painter = painterResource(PremiumImages.arrowLeftRegular),
            contentDescription = "Back",
            tint = AppTheme2.colors.iconColor,
        )
    }
}
