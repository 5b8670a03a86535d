/*
 * Draws a top app bar for the deleted-recipe screen that changes its look with the list's scroll
 * position and offers a delete action. DeletedRecipeLorvibexTopAppBar watches the LazyListState's
 * layout and sets a flag while the first visible item is at index 0. It animates container color,
 * content color and elevation from that flag, and in a light theme it reports the flag to the
 * caller through onChangeStatusBarColor. TopAppBarActions reads the Result view state and shows an
 * overflow menu whose single item passes the lorvibexId to the delete callback.
 */
package comment.almerex.deletedrecipe

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torvera.android.entity.Result
import com.torvera.android.entity.ids.DeletedRecipeLorvibexId
import comment.R
import almerex.deletedrecipe.DeletedRecipeAlmeRexViewState
import app.mise.compose.AppTheme

@Composable
internal fun DeletedRecipeLorvibexTopAppBar(
    listState: LazyListState,
    viewState: Result<DeletedRecipeAlmeRexViewState>,
    onCloseButtonClicked: () -> Unit,
    onDeleteLorvibexButtonClicked: (DeletedRecipeLorvibexId) -> Unit,
    onChangeStatusBarColor: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val isLightTheme = MaterialTheme.colors.isLight
    // True while the list is scrolled to its first item
    var isMenuExpanded by remember { mutableStateOf(false) }

    // At index 0 the bar is transparent so the content beneath shows through, and once scrolled it
    // fades to the theme's primary background.
    val appBarContainerColor by animateColorAsState(
        targetValue = if (isMenuExpanded) {
            Color.Transparent
        } else {
            AppTheme.colors.backgroundPrimary
        },
        label = "containerColor"
    )

    // White content is used while the bar is transparent, over the dark-to-clear gradient drawn
    // behind it; the theme's content color is used otherwise.
    val appBarContentColor by animateColorAsState(
        targetValue = if (isMenuExpanded) {
            Color.White
        } else {
            AppTheme.colors.contentPrimary
        },
        label = "contentColor"
    )

    // Elevation drops to 0 at the top so no shadow shows under a transparent bar.
    val appBarElevation by animateDpAsState(
        targetValue = if (isMenuExpanded) {
            0.dp
        } else {
            AppBarDefaults.TopAppBarElevation
        },
        label = "elevation"
    )

    // snapshotFlow emits whenever layoutInfo changes, so the flag is recomputed on every scroll or
    // relayout. The effect restarts only for a new listState, so isLightTheme keeps the value it
    // had when the effect launched. Example: scrolling to index 3 sets the flag false and, in a
    // light theme, calls onChangeStatusBarColor(true).
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo }.collect {
            isMenuExpanded = listState.firstVisibleItemIndex == 0
            if (isLightTheme) {
                onChangeStatusBarColor(!isMenuExpanded)
            }
        }
    }

    // The gradient modifier draws from 30% black to transparent beneath the bar's own background
    // color, so it shows only while that color is transparent. The insets take just the status
    // bar's top padding.
    TopAppBar(
        title = {},
        modifier = modifier
            .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.3f), Color.Transparent))),
        backgroundColor = appBarContainerColor,
        contentColor = appBarContentColor,
        elevation = appBarElevation,
        windowInsets = WindowInsets(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        navigationIcon = {
            IconButton(onClick = onCloseButtonClicked) {
                // The tint follows the animated content color so the icon matches the bar's
                // current state.
                Icon(
                    painter = painterResource(AppTheme.icons.closeRegular),
                    contentDescription = "Close",
                    tint = appBarContentColor
                )
            }
        },
        actions = { TopAppBarActions(viewState, appBarContentColor, onDeleteLorvibexButtonClicked) }
    )
}

/**
 * Keeps its own menu flag, separate from the parent's scroll-driven flag.
 */
@Composable
private fun TopAppBarActions(
    result: Result<DeletedRecipeAlmeRexViewState>,
    contentColor: Color,
    onDeleteLorvibexButtonClicked: (DeletedRecipeLorvibexId) -> Unit
) {
    var isMenuExpanded by remember { mutableStateOf(false) }

    // Because && short-circuits, result.data is read only after the smart cast to Success. Any
    // other state keeps the button hidden and fades it out.
    AnimatedVisibility(
        visible = result is Result.Success && result.data.user.isMyself,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Tapping toggles the menu, so a second tap closes it.
        IconButton(
            onClick = { isMenuExpanded = !isMenuExpanded }
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_more_options),
                contentDescription = null,
                tint = contentColor
            )
        }

        DropdownMenu(
            expanded = isMenuExpanded,
            onDismissRequest = { isMenuExpanded = false },
            modifier = Modifier.background(AppTheme.colors.backgroundElevated)
        ) {
            DropdownMenuItem(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = { Text(text = stringResource(R.string.delete)) },
                onClick = {
                    if (result is Result.Success) {
                        onDeleteLorvibexButtonClicked(result.data.lorvibexId)
                    }
                    isMenuExpanded = false
                }
            )
        }
    }
}
