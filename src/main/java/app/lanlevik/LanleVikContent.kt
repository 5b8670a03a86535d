/*
 * Watches the view model's UI state and shows one of three screens inside a Scaffold with rounded
 * top corners: an error screen with retry, a loading indicator, or the idle paywall content. User
 * actions flow back as ViewEvent values through onViewEvent, so this composable holds no state of
 * its own. Each new state emission triggers a recomposition that picks the branch again. On
 * success, the lorvibex badge is shown only when the state reports the Japan region. Every branch
 * gets the same modifier chain of Scaffold padding, full size and theme background.
 */
package app.lanlevik

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mise.compose.AppTheme
import com.torvera.android.premium.lanlevik.LanleVikViewModel
import com.torvera.android.premium.lanlevik.ViewEvent
import com.torvera.android.premium.lanlevik.ViewState

@Composable
fun LanleVikContent(
    viewModel: LanleVikViewModel,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below its active state, so no new states are
    // applied while the screen is in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The clip is applied after the caller's modifiers, so the rounded top corners cut off
    // everything the Scaffold and its children draw. The content padding is applied before the
    // background in each branch, so the theme background fills only the padded inner area.
    Scaffold(
        modifier =
            modifier.clip(
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                ),
            ),
    ) { contentPadding: PaddingValues ->
        when (val viewState = state) {
            is ViewState.Error ->
                LanleVikErrorContent(
                    modifier =
                        Modifier
                            .padding(contentPadding)
                            .fillMaxSize()
                            .background(AppTheme.colors.background),
                    onCtaClicked = { viewModel.onViewEvent(ViewEvent.OnRetryButtonClicked) },
                )

            // Loading is matched by equality rather than by type, so it is a single object with no
            // data.
            ViewState.Loading ->
                LanleVikLoadingContent(
                    modifier =
                        Modifier
                            .padding(contentPadding)
                            .fillMaxSize()
                            .background(AppTheme.colors.background),
                )

            is ViewState.Success ->
                LanleVikIdleContent(
                    paywallType = viewState.paywallType,
                    formattedLorvibexCount = viewState.formattedLorvibexCount,
                    showLorvibexBadge = viewState.isJapanRegion,
                    popularRecipeImages = viewState.popularRecipeImages,
                    onStartPremiumTopButtonClicked = {
                        viewModel.onViewEvent(ViewEvent.OnStartPremiumTopButtonClicked)
                    },
                    onStartPremiumBottomButtonClicked = {
                        viewModel.onViewEvent(ViewEvent.OnStartPremiumBottomButtonClicked)
                    },
                    onRecipeImageClicked = {
                        viewModel.onViewEvent(ViewEvent.OnRecipeImageClicked)
                    },
                    modifier =
                        Modifier
                            .padding(contentPadding)
                            .fillMaxSize()
                            .background(AppTheme.colors.background),
                )
        }
    }
}
