/*
 * Draws a profile header that collapses as the user scrolls: a top app bar whose avatar-and-name
 * title fades in, above a header content box whose height shrinks to zero. Scrolling inside the
 * column passes through the scroll behavior's nested scroll connection, which moves heightOffset
 * and so collapsedFraction. The header content reports its natural pixel height, and that height
 * becomes the scroll behavior's offset limit. The box height is then interpolated from that
 * height. Transitions into and out of the fully expanded state are reported to the caller.
 */
package userprofile.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.torvera.android.entity.Image
import com.torvera.android.userprofile.R
import com.torvera.android.userprofile.UserProfileComposeViewState
import com.torvera.android.userprofile.UserProfileEvent
import app.search5.MiseTopAppBar
import formatting.NumberFormatter
import app.coil.userImageTransform
import coil3.compose.AsyncImage
import kotlinx.coroutines.flow.distinctUntilChanged
import app.linkify2.TextLinkHandler
import app.mise.compose.MiseTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserProfileTopAppBar(
    name: String,
    image: Image,
    linkHandler: TextLinkHandler,
    numberFormatter: NumberFormatter,
    onBackClicked: () -> Unit,
    viewState: UserProfileComposeViewState,
    onViewEvent: (UserProfileEvent) -> Unit,
    onTopAppBarExpandedStateChanged: (Boolean) -> Unit,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier,
    density: Density = LocalDensity.current,
) {
    // The collapsed target is zero, so a fully collapsed header takes no space at all.
    val collapsedHeightDp = 0.dp
    // In the scroll state, 0 means fully expanded and 1 means fully collapsed; reading it here
    // recomposes this function whenever it changes.
    val collapsedFraction = scrollBehavior.state.collapsedFraction

    // A null headerViewState gives false, so the menu only appears when header data exists and is
    // marked available.
    val showMenu = viewState.headerViewState?.isAvailable == true
    val menuExpanded = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .verticalScroll(rememberScrollState())
    ) {
        // Holds the header content's natural height in pixels; it stays 0 until the first
        // measurement arrives from onSizeChanged below.
        val topAppBarHeight = remember { mutableIntStateOf(0) }

        // Once the header has been measured, let the scroll behavior collapse it by its full height
        val animatingHeightDp = remember(topAppBarHeight.intValue) {
            // Skipped while the height is still 0, so the limit is only ever set from a real
            // measurement.
            if (topAppBarHeight.intValue != 0) {
                // The limit is negative because heightOffset runs from the limit (collapsed) up to
                // 0 (expanded); a 300 px header gives a limit of -300f.
                scrollBehavior.state.heightOffsetLimit = topAppBarHeight.intValue * -1f
                // The heightOffset setter clamps into the limit range, so assigning the current
                // value re-clamps it against the new limit.
                scrollBehavior.state.heightOffset = scrollBehavior.state.heightOffset
            }
            with(density) { topAppBarHeight.intValue.toDp() }
        }
        // Recomputed for every collapse step; for example, a 120 dp header at fraction 0.25 gives
        // lerp(120, 0, 0.25) = 90 dp.
        val lerpValue = remember(topAppBarHeight.intValue, collapsedFraction) {
            with(density) {
                lerp(animatingHeightDp.toPx(), collapsedHeightDp.toPx(), collapsedFraction).toDp()
            }
        }

        // Emits true only at fraction exactly 0; distinctUntilChanged makes the callback fire on
        // transitions only, so moving from 0.1 to 0.5 emits nothing.
        LaunchedEffect(scrollBehavior) {
            snapshotFlow { scrollBehavior.state.collapsedFraction == 0f }
                .distinctUntilChanged()
                .collect { onTopAppBarExpandedStateChanged(it) }
        }

        MiseTopAppBar(
            title = {
                Row(
                    modifier = Modifier.alpha(collapsedFraction),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = image.url,
                        contentDescription = "User profile image",
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape),
                        transform = userImageTransform(),
                        contentScale = ContentScale.Crop,
                    )

                    Text(
                        text = name,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MiseTheme.typography.heading,
                    )
                }
            },
            modifier = Modifier,
            navigationIcon = {
                IconButton(
                    onClick = onBackClicked
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            actions = {
                if (showMenu) {
                    // The Box gives the dropdown an anchor, so the menu opens at the overflow
                    // button.
                    Box {
                        IconButton(
                            onClick = { menuExpanded.value = true }
                        ) {
                            Icon(
                                imageVector = Icons.Filled.MoreVert,
                                contentDescription = null
                            )
                        }

                        DropdownMenu(
                            expanded = menuExpanded.value,
                            onDismissRequest = { menuExpanded.value = false },
                            modifier = Modifier.background(MiseTheme.colors.surfaceElevated)
                        ) {
                            // This item is only composed when showMenu was true, which needed a
                            // non-null headerViewState in the same viewState captured here; the
                            // menu closes after sending the block event.
                            DropdownMenuItem(
                                text = {
                                    Text(stringResource(R.string.block_user))
                                },
                                onClick = {
                                    onViewEvent(
                                        UserProfileEvent.OnBlockClicked(
                                            viewState.headerViewState!!.userId
                                        )
                                    )
                                    menuExpanded.value = false
                                }
                            )
                        }
                    }
                }
            }
        )

        // Fully collapsed hides the header, fully expanded shows its measured height
        val headerHeightDp = when (collapsedFraction) {
            // The endpoints use the stored values directly, and every value in between uses the
            // interpolated height.
            1f -> collapsedHeightDp
            0f -> animatingHeightDp
            else -> lerpValue
        }

        // clipToBounds hides the part of the content that no longer fits as the box height
        // shrinks.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeightDp)
                .clipToBounds()
        ) {
            // Because wrapContentHeight is unbounded, the content always measures at its natural
            // height whatever the box height is, and bottom alignment makes the top get clipped
            // first. onSizeChanged sits outside the padding, so the recorded height includes the 4
            // dp bottom padding. That recorded height feeds topAppBarHeight and so the scroll
            // limit.
            UserProfileHeaderContent(
                viewState.headerViewState,
                linkHandler,
                numberFormatter,
                viewState.isOnboardingEnabled,
                viewState.isOnboardingCompleted,
                onViewEvent,
                Modifier
                    .wrapContentHeight(Alignment.Bottom, unbounded = true)
                    .background(MiseTheme.colors.background)
                    .onSizeChanged { topAppBarHeight.intValue = it.height }
                    .padding(bottom = 4.dp),
            )
        }
    }
}
