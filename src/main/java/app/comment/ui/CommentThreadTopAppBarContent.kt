package app.comment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.mise.compose.AppTheme2
import app.search5.MiseTopAppBar
import com.torvera.android.entity.Image
import imageloader.RemoteImage

/**
 * The marker annotation carries the Material 3 experimental opt-in over to callers, who must opt
 * in themselves because TopAppBarScrollBehavior is experimental.
 */
@ExperimentalMaterial3Api
@Composable
fun CommentThreadTopAppBarContent(
    title: String,
    subtitle: String?,
    attachment: Image?,
    scrollBehavior: TopAppBarScrollBehavior,
    onImageClicked: () -> Unit,
    onCloseButtonClicked: () -> Unit,
    onTopAppBarClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // the UI kit's bar in place of the image bar of m00 (left out): the title, the commentable's name under it
    // (a tap opens the commentable), its image (a tap opens it) and the close button; the bar stays pinned, so the
    // scroll behavior is not handed on (the kit's bar and Material's would both set its height offset limit)
    MiseTopAppBar(
        title = {
            Column(Modifier.clickable(onClick = onTopAppBarClicked)) {
                Text(title, style = AppTheme2.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                subtitle?.let { Text(it, style = AppTheme2.typography.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            }
        },
        navigationIcon = {
            IconButton(onClick = onCloseButtonClicked) { Icon(Icons.Filled.Close, contentDescription = "Close") }
        },
        actions = {
            attachment?.url?.let {
                RemoteImage(attachment, null, Modifier.size(40.dp).clickable(onClick = onImageClicked))
            }
        },
        modifier = modifier,
    )
}
