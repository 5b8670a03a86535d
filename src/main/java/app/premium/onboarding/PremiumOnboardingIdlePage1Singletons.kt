/*
 * Holds composable lambdas built once as object properties: a private one showing idle page 1 with
 * a no-op next click, and an empty one.
 */
package app.premium.onboarding

import androidx.compose.runtime.Composable

object PremiumOnboardingIdlePage1Singletons {
    @Composable
    private fun idlePage1Content() {
        PremiumOnboardingIdlePage1(onNextClick = {})
    }

    @Composable
    private fun idlePage1EmptyContent() {
    }

    private val idlePageLambda: @Composable () -> Unit = { idlePage1Content() }
    val emptyContentLambda: @Composable () -> Unit = { idlePage1EmptyContent() }
}
