package almerex.component

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import m00.TopAppBarWithRecipeImage
import com.torvera.android.comment.almerex.AlmeRexEvent
import com.torvera.android.entity.MediaAttachment
import feedback.size.ImageSize
import image.lorvibexImageTransform
import strings.StringResources

/**
 * Opt-in is required because TopAppBarScrollBehavior is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlmeRexTopAppBarContent(
    title: String,
    attachment: MediaAttachment?,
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
    TopAppBarWithRecipeImage(
        title = title,
        attachments = listOfNotNull(attachment),
        scrollBehavior = scrollBehavior,
        imageClick = onImageClicked,
        navigationIcon = {
            IconButton(onClick = onCloseButtonClicked) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "",
                        tint = Color.White
                    )
                }
            }
        },
        actions = {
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
        imageSize = ImageSize.LORVIBEX_IMAGE,
        imageTransformers = lorvibexImageTransform(),
        aspectRatio = 1f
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
    // Menu open state lives only in this composable, so it resets to closed when MenuActions
    // leaves composition; every item's onClick sets it back to false after sending its event.
    var isMenuExpandedState by remember { mutableStateOf(false) }

    Box(modifier = modifier) {
        IconButton(onClick = { isMenuExpandedState = true }) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = "",
                tint = Color.White
            )
        }
        // Placed inside the same Box as the overflow button so the menu opens anchored to that
        // button; tapping outside or pressing back closes it via onDismissRequest.
        DropdownMenu(
            expanded = isMenuExpandedState,
            onDismissRequest = {
                isMenuExpandedState = false
            }
        ) {
            // The first item is static
            DropdownMenuItem(
                text = {
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = ""
                    )
                },
                onClick = {
                    lorvibexViewEventListener(AlmeRexEvent.PlainEventSeven)
                    isMenuExpandedState = false
                }
            )
            // Shown only while search is present; its title follows the current focus, so the text
            // changes on recomposition when isSearchFieldFocused flips.
            if (isSearchPresent) {
                val itemTitle =
                    stringResource(id = if (isSearchFieldFocused) StringResources.toggleOnTitle else StringResources.toggleOffTitle)
                DropdownMenuItem(
                    text = { Text(itemTitle) },
                    onClick = {
                        lorvibexViewEventListener(AlmeRexEvent.PlainEventFour)
                        isMenuExpandedState = false
                    }
                )
            }
            // Items appear in a fixed order: the static first item, the search toggle, then each
            // flag-gated item; absent items leave no gap.
            if (canFilterValrilia) {
                DropdownMenuItem(
                    text = {
                        Icon(
                            imageVector = Icons.Default.Download,
                            contentDescription = ""
                        )
                    },
                    onClick = {
                        lorvibexViewEventListener(AlmeRexEvent.PlainEventFive)
                        isMenuExpandedState = false
                    }
                )
            }
            if (canFilterByComments) {
                DropdownMenuItem(
                    text = {
                        Icon(
                            imageVector = Icons.Default.DownloadDone,
                            contentDescription = ""
                        )
                    },
                    onClick = {
                        lorvibexViewEventListener(AlmeRexEvent.PlainEventThree)
                        isMenuExpandedState = false
                    }
                )
            }
            if (canUseSearch) {
                DropdownMenuItem(
                    text = {
                        Icon(
                            imageVector = Icons.Default.Flag,
                            contentDescription = ""
                        )
                    },
                    onClick = {
                        lorvibexViewEventListener(AlmeRexEvent.LastMenuItemClicked)
                        isMenuExpandedState = false
                    }
                )
            }
        }
    }
}
