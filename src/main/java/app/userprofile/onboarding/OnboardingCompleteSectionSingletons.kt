package app.userprofile.onboarding

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import userprofile.R

/**
 * Kept in an object, so every use reads the same iconContent instance and preview lambda.
 */
internal object OnboardingCompleteSectionSingletons {
    // Preview content showing the complete section with four steps
    private val previewContent: @Composable () -> Unit = {
        CompleteSection(4, {})
    }

    // Icon shown inside the dismiss button of the complete section
    val iconContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_onboarding_dismiss), contentDescription = null)
    }
}
