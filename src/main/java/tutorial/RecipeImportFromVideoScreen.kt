/*
 * Shows a paged tutorial for importing recipes: a fixed list of eight Tutorial entries feeds a
 * HorizontalPager, and the same PagerState drives the bottom bar's dot indicator and its Next or
 * Finish button. Next scrolls the pager one page forward inside a coroutine. Finish and the top
 * bar's close icon both call the caller's onCloseClicked. Each page stacks an image, a title and,
 * when one is given, a description.
 */
package tutorial

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonPrimary
import kotlinx.coroutines.launch
import resources.R

/**
 * Owns the PagerState and passes it to both the pager and the bottom bar, so swiping and tapping
 * Next update one shared page position.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecipeImportFromVideoScreen(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Next's click handler is not a suspend context, so this scope is needed to run the suspending
    // animateScrollToPage.
    val scope = rememberCoroutineScope()
    // The list order is the page order. The third entry passes null as its second argument, and
    // the seventh reuses the first image. The list is not remembered, so it is rebuilt on each
    // recomposition.
    val tutorials = listOf(
        Tutorial(
            R.string.recipe_import_tutorial_1_title,
            R.string.recipe_import_tutorial_1_description,
            R.drawable.recipe_import_tutorial_image_1,
        ),
        Tutorial(
            R.string.recipe_import_tutorial_2_title,
            R.string.recipe_import_tutorial_2_description,
            R.drawable.recipe_import_tutorial_image_2,
        ),
        Tutorial(
            R.string.recipe_import_tutorial_3_title,
            null,
            R.drawable.recipe_import_tutorial_image_3,
        ),
        Tutorial(
            R.string.recipe_import_tutorial_4_title,
            R.string.recipe_import_tutorial_4_description,
            R.drawable.recipe_import_tutorial_image_4,
        ),
        Tutorial(
            R.string.recipe_import_tutorial_5_title,
            R.string.recipe_import_tutorial_5_description,
            R.drawable.recipe_import_tutorial_image_5,
        ),
        Tutorial(
            R.string.recipe_import_tutorial_6_title,
            R.string.recipe_import_tutorial_6_description,
            R.drawable.recipe_import_tutorial_image_6,
        ),
        Tutorial(
            R.string.recipe_import_tutorial_7_title,
            R.string.recipe_import_tutorial_7_description,
            R.drawable.recipe_import_tutorial_image_1,
        ),
        Tutorial(
            R.string.recipe_import_tutorial_8_title,
            R.string.recipe_import_tutorial_8_description,
            R.drawable.recipe_import_tutorial_image_7,
        ),
    )
    // The page count comes from the list size, which gives 8 pages with indices 0 to 7. The state
    // itself is remembered across recompositions.
    val pagerState = rememberPagerState { tutorials.size }

    // The content lambda applies the paddingValues that Scaffold supplies, which keeps the pager
    // between the top and bottom bars.
    Scaffold(
        modifier = modifier,
        topBar = {
            AppBar(
                onCloseClicked = onCloseClicked,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        bottomBar = {
            BottomBar(
                pagerState = pagerState,
                onNextClicked = {
                    scope.launch {
                        // The bottom bar shows Next only before the last page, so the target stays
                        // within range. For example, on page 6 this scrolls to page 7, where
                        // Finish replaces Next.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
                onFinishClicked = onCloseClicked,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        containerColor = AppTheme2.colors.background,
    ) { paddingValues ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
        ) { page ->
            TutorialItem(
                tutorial = tutorials[page],
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Has an empty title and a single close action. It uses the same background color as the Scaffold
 * container.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AppBar(
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    TopAppBar(
        title = {},
        modifier = modifier,
        actions = {
            IconButton(onClick = onCloseClicked) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null,
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme2.colors.background,
        ),
    )
}

/**
 * Holds no state of its own and derives everything it shows from pagerState.
 */
@Composable
private fun BottomBar(
    pagerState: PagerState,
    onNextClicked: () -> Unit,
    onFinishClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .navigationBarsPadding()
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One dot per page, the current page highlighted
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            // Draws one 8dp circle per page. The dot whose index equals currentPage gets the
            // selected color, and every other dot gets the unselected color.
            repeat(pagerState.pageCount) { pageIndex ->
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(
                            color = if (pagerState.currentPage == pageIndex) {
                                AppTheme2.colors.indicatorSelected
                            } else {
                                AppTheme2.colors.indicatorUnselected
                            },
                        )
                        .size(8.dp),
                )
            }
        }
        // Picks the button from the page position. With 8 pages, page 7 shows Finish, which calls
        // onFinishClicked, and pages 0 to 6 show Next.
        if (pagerState.currentPage == pagerState.pageCount - 1) {
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.recipe_import_finish),
                onClick = onFinishClicked,
            )
        } else {
            ButtonPrimary(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.recipe_import_next),
                onClick = onNextClicked,
            )
        }
    }
}

/**
 * Lays out one page with 64dp of side padding and 16dp of spacing between its children.
 */
@Composable
private fun TutorialItem(
    tutorial: Tutorial,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = 64.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives the image whatever height the texts leave. On a short screen the image
        // shrinks while the title and description keep their size.
        Image(
            painter = painterResource(id = tutorial.imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        )
        Text(
            text = stringResource(id = tutorial.titleRes),
            textAlign = TextAlign.Center,
            style = AppTheme2.typography.title,
        )
        // When descriptionRes is null, no Text is emitted, so the page shows only the image and
        // the title.
        tutorial.descriptionRes?.let { descriptionRes ->
            Text(
                text = stringResource(id = descriptionRes),
                textAlign = TextAlign.Center,
                style = AppTheme2.typography.body,
            )
        }
    }
}
