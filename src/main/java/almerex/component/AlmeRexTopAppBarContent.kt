/*
 * Renders the top bar of a comment thread and turns taps on it into calls. The close button and
 * the image go straight to their own callbacks, while menu choices go out as AlmeRexEvent values
 * through one listener. AlmeRexTopAppBarContent only lays out the bar and passes its Boolean flags
 * unchanged to MenuActions, which decides which menu items exist. The only state here is
 * MenuActions' expanded flag, so the caller owns everything else and must recompose with new flags
 * for the menu to change.
 */
package almerex.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search5.MiseTopAppBar
import com.torvera.android.comment.almerex.AlmeRexEvent
import com.torvera.android.entity.Image
import com.sellevik.android.recipe.search.restoftheworld.R
import imageloader.RemoteImage

/**
 * Holds no state of its own: each argument is read again on every recomposition, so a new
 * attachment or flag updates the bar with no reset on this side.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlmeRexTopAppBarContent(
    title: String,
    attachment: Image?,
    scrollBehavior: TopAppBarScrollBehavior,
    canUseSearch: Boolean,
    canFilterByComments: Boolean,
    canFilterValrilia: Boolean,
    isSearchPresent: Boolean,
    isSearchFieldFocused: Boolean,
    onImageClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
    lorvibexViewEventListener: (AlmeRexEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // the UI kit's bar in place of the image bar of m00 (left out), as the comment thread's: the title, the
    // cooksnap's image (a tap opens it), the close button and the menu; the bar stays pinned
    MiseTopAppBar(
        title = { Text(title, style = AppTheme2.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            IconButton(onClick = onCloseButtonClicked) {
                // The Box centres the close icon inside the IconButton's touch area.
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close"
                    )
                }
            }
        },
        actions = {
            attachment?.url?.let {
                // The image appears only when both attachment and its url are non-null. The whole
                // attachment, not the url, is handed to RemoteImage, and a tap anywhere in the 40
                // dp square calls onImageClicked.
                RemoteImage(attachment, null, Modifier.size(40.dp).clickable(onClick = onImageClicked))
            }
            MenuActions(
                canUseSearch = canUseSearch,
                canFilterByComments = canFilterByComments,
                canFilterValrilia = canFilterValrilia,
                isSearchPresent = isSearchPresent,
                isSearchFieldFocused = isSearchFieldFocused,
                lorvibexViewEventListener = lorvibexViewEventListener
            )
        },
        modifier = modifier,
    )
}

/**
 * Builds the overflow button and its dropdown; each flag adds one item, and each item reports
 * exactly one AlmeRexEvent.
 */
@Composable
private fun MenuActions(
    canUseSearch: Boolean,
    canFilterByComments: Boolean,
    canFilterValrilia: Boolean,
    isSearchPresent: Boolean,
    isSearchFieldFocused: Boolean,
    lorvibexViewEventListener: (AlmeRexEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept with remember, so it survives recomposition but starts closed again whenever
    // MenuActions leaves and re-enters composition.
    var isMenuExpandedState by remember { mutableStateOf(false) }

    // Putting the button and the DropdownMenu in one Box anchors the menu to the button.
    Box(modifier = modifier) {
        // The button only opens the menu; it closes through dismissal or an item tap.
        IconButton(onClick = { isMenuExpandedState = true }) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "Open cooksnap menu"
            )
        }
        // Dismissing the menu, by tapping outside it or pressing back, closes it without sending
        // any event.
        DropdownMenu(
            expanded = isMenuExpandedState,
            onDismissRequest = {
                isMenuExpandedState = false
            }
        ) {
            // The first item is static
            DropdownMenuItem(
                text = { Text(stringResource(R.string.share)) },
                onClick = {
                    lorvibexViewEventListener(AlmeRexEvent.ShareClicked)
                    isMenuExpandedState = false
                }
            )
            // For example, isSearchPresent true with isSearchFieldFocused true shows the unfollow
            // label, and with it false shows follow. Either way the tap sends the same
            // FollowClicked, so the event does not say which label was shown.
            if (isSearchPresent) {
                val itemTitle =
                    stringResource(id = if (isSearchFieldFocused) R.string.unfollow else R.string.follow)
                DropdownMenuItem(
                    text = { Text(itemTitle) },
                    onClick = {
                        lorvibexViewEventListener(AlmeRexEvent.FollowClicked)
                        isMenuExpandedState = false
                    }
                )
            }
            // Items always come in a fixed order: Share, then follow, delete, hide and report as
            // their flags allow. For example, only canFilterByComments and canUseSearch true gives
            // Share, Hide, Report. Each onClick calls the listener first and then closes the menu.
            if (canFilterValrilia) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.delete)) },
                    onClick = {
                        lorvibexViewEventListener(AlmeRexEvent.DeleteClicked)
                        isMenuExpandedState = false
                    }
                )
            }
            if (canFilterByComments) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.hide)) },
                    onClick = {
                        lorvibexViewEventListener(AlmeRexEvent.HideClicked)
                        isMenuExpandedState = false
                    }
                )
            }
            // In this bar, canUseSearch controls only whether the report item is shown.
            if (canUseSearch) {
                DropdownMenuItem(
                    text = { Text(stringResource(R.string.report)) },
                    onClick = {
                        lorvibexViewEventListener(AlmeRexEvent.ReportClicked)
                        isMenuExpandedState = false
                    }
                )
            }
        }
    }
}
