/*
 * Shows the idle premium onboarding as a two-page horizontal pager, always in the light variant of
 * MiseTheme. The first page's next action does two things in order: it reports to onNextClicked,
 * then animates the pager to the second page. The second page gets the close, billing and
 * already-purchased callbacks unchanged, along with the idle state.
 */
package app.premium.onboarding

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.mise.compose.MiseTheme
import billing2.BillingRequestData
import kotlinx.coroutines.launch

@Composable
fun PremiumOnboardingIdleContent(
    state: PremiumOnboardingState.Idle,
    onCloseClicked: () -> Unit,
    onNextClicked: () -> Unit,
    onBillingClick: (BillingRequestData) -> Unit,
    onAlreadyPurchasedButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) = MiseTheme(darkTheme = false) {
    val coroutineScope = rememberCoroutineScope()
    // Page 0 introduces premium, page 1 shows the purchase options.
    val pagerState =
        rememberPagerState { 2 }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
    ) { page ->
        when (page) {
            0 ->
                PremiumOnboardingIdlePage1(
                    {
                        onNextClicked()
                        // animateScrollToPage suspends, so it needs a coroutine. This scope is
                        // tied to the composition and is cancelled if this content leaves it.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(1)
                        }
                    },
                )

            else -> {
                PremiumOnboardingIdlePage2(
                    state = state,
                    onCloseClicked = onCloseClicked,
                    onBillingClick = onBillingClick,
                    onAlreadyPurchasedButtonClicked = onAlreadyPurchasedButtonClicked,
                )
            }
        }
    }
}
