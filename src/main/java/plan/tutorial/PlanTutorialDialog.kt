/*
 * Shows a three-step tutorial inside a modal bottom sheet, with each step as a page of a
 * horizontal pager that the user can swipe or advance with a button. PlanTutorialDialog owns the
 * pager state, reports page changes to the caller through onShowPage, and fills each page by
 * passing its Lottie animation, strings and click action to PlanTutorialDialogPage. The page
 * composable reads the shared pager state to draw the position dots, so they update as the pager
 * moves. Closing is left to the caller: both the sheet's dismiss request and the last page's
 * button call onDismiss.
 */
package plan.tutorial

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mise.compose.MiseTheme
import app.mise.compose.ButtonPrimary
import app.mise.compose.ButtonSecondary
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import plan.R

/**
 * Used as the maximum width of each page's animation; with the 4:3 aspect ratio applied below, the
 * animation is at most 420 by 315 dp.
 */
private val DialogMaxHeight = 420.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlanTutorialDialog(
    onDismiss: () -> Unit,
    onShowPage: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The page count must stay in step with the three branches of the when below, which has no
    // else branch and so composes nothing for any other index.
    val pagerState =
        rememberPagerState(initialPage = 0, pageCount = { 3 })
    // Click callbacks are not suspend functions, so the page-advance animations are launched in
    // this scope, which is cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    // Reports every page the pager settles on.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current value once on start, so onShowPage(0) is called when the
        // sheet first appears, and distinctUntilChanged drops repeated values so each change is
        // reported once. The effect is keyed only on pagerState, so it keeps calling the
        // onShowPage lambda captured when it started.
        snapshotFlow { pagerState.currentPage }.distinctUntilChanged().collect { page -> onShowPage(page) }
    }
    // skipPartiallyExpanded makes the sheet open straight to fully expanded and never stop at half
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Swiping the sheet away or tapping outside it calls onDismiss; the caller must then stop
    // composing this dialog for it to disappear.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = MiseTheme.colors.surface,
        contentColor = MiseTheme.colors.onSurface,
    ) {
        HorizontalPager(pagerState) { page ->
            when (page) {
                // Pages 0 and 1 use the secondary button style, and their button scrolls the pager
                // one page forward with animation.
                0 -> {
                    // The composition is null until the raw resource has loaded, so the animation
                    // area draws nothing until then.
                    val composition by
                        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.tutorial_page_1))
                    PlanTutorialDialogPage(
                        composition = composition,
                        title = stringResource(R.string.tutorial_title),
                        description =
                            stringResource(R.string.tutorial_page_1_description),
                        buttonText =
                            stringResource(R.string.tutorial_page_1_button_text),
                        nextText = stringResource(R.string.tutorial_next),
                        pagerState = pagerState,
                        onButtonClick = {
                            scope.launch { pagerState.animateScrollToPage(1) }
                        },
                        showButton = false,
                    )
                }

                1 -> {
                    val composition by
                        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.tutorial_page_2))
                    PlanTutorialDialogPage(
                        composition = composition,
                        title = stringResource(R.string.tutorial_title),
                        description =
                            stringResource(R.string.tutorial_page_2_description),
                        buttonText =
                            stringResource(R.string.tutorial_page_2_button_text),
                        nextText = stringResource(R.string.tutorial_next),
                        pagerState = pagerState,
                        onButtonClick = {
                            scope.launch { pagerState.animateScrollToPage(2) }
                        },
                        showButton = false,
                    )
                }

                // The last page uses the finish label and the primary button style, and its button
                // closes the dialog instead of scrolling.
                2 -> {
                    val composition by
                        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.tutorial_page_3))
                    PlanTutorialDialogPage(
                        composition = composition,
                        title = stringResource(R.string.tutorial_title),
                        description =
                            stringResource(R.string.tutorial_page_3_description),
                        buttonText =
                            stringResource(R.string.tutorial_page_3_button_text),
                        nextText = stringResource(R.string.tutorial_finish),
                        pagerState = pagerState,
                        onButtonClick = onDismiss,
                        showButton = true,
                    )
                }
            }
        }
    }
}

/** [showButton] picks the primary button style; otherwise the secondary one is shown. */
@Composable
private fun PlanTutorialDialogPage(
    composition: LottieComposition?,
    title: String,
    description: String,
    buttonText: String,
    nextText: String,
    showButton: Boolean,
    pagerState: PagerState,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 8.dp), horizontalAlignment = Alignment.CenterHorizontally)
    {
        LottieAnimation(
            composition,
            modifier =
                Modifier.sizeIn(maxWidth = DialogMaxHeight).aspectRatio(4 / 3f),
        )
        Spacer(Modifier.height(16.dp))
        // clip comes before background so the primary fill gets rounded corners, and padding comes
        // after background so the 8 dp gap around the title is also filled with that colour.
        Text(
            text = title,
            modifier =
                Modifier.clip(RoundedCornerShape(8.dp))
                    .background(MiseTheme.colors.primary)
                    .padding(8.dp),
            color = Color.White,
        )
        Spacer(Modifier.height(16.dp))
        Text(description, style = MiseTheme.typography.headline)
        Spacer(Modifier.height(16.dp))
        // buttonText is shown as a muted body line beneath the description, not on the button; the
        // button's label is nextText.
        Text(buttonText, style = MiseTheme.typography.body, color = MiseTheme.colors.divider)
        Spacer(Modifier.height(32.dp))
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // Draws one dot per page, and reading currentPage here recomposes the dots whenever
            // the page changes. For example, on page 1 of 3, dot 1 uses onSurface while dots 0 and
            // 2 use divider.
            for (index in 0 until pagerState.pageCount) {
                // Padding is applied before clip and size, so each dot is an 8 dp circle inside a
                // 12 dp box, which leaves 4 dp between neighbouring dots.
                Box(
                    modifier =
                        Modifier.padding(2.dp)
                            .clip(CircleShape)
                            .background(
                                if (pagerState.currentPage == index) {
                                    MiseTheme.colors.onSurface
                                } else {
                                    MiseTheme.colors.divider
                                }
                            )
                            .size(8.dp),
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        if (showButton) {
            ButtonPrimary(Modifier.fillMaxWidth(), nextText, onClick = onButtonClick)
        } else {
            ButtonSecondary(Modifier.fillMaxWidth(), nextText, onClick = onButtonClick)
        }
    }
}
