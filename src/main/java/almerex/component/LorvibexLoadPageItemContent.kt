/*
 * Renders a row in a comment thread that asks the caller to load another page, then replaces
 * itself with a spinner. A tap fires the callback and sets a saveable flag keyed on the item. The
 * label depends on the item's error flag, its comment level and its load direction.
 */
package almerex.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comment.thread.LoadPageItem
import app.comment.thread.LoadPageWay
import app.comment.thread.CommentLevel
import resources.AppString
import app.mise.compose.AppTheme

@Composable
fun LorvibexLoadPageItemContent(
    item: LoadPageItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Loading state is reset whenever a different item is shown
    val isLoading = rememberSaveable(item) { mutableStateOf(false) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Nothing here sets the flag back to false. After one tap the row stays a spinner and
        // cannot be tapped again until the item changes.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp),
                color = AppTheme.colors.primary
            )
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The caller's callback runs before the flag is set, so the spinner
                        // appears on the recomposition that follows the tap.
                        onClick()
                        isLoading.value = true
                    }
                    .padding(start = 56.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HorizontalDivider(modifier = Modifier.width(40.dp))
                // The error flag overrides level and direction. Otherwise root comments use the
                // singular strings and replies use the plural ones, and INITIAL and MORE share the
                // load-more text. For example, a reply item with way PREVIOUS shows
                // pluralLoadPrevious.
                Text(
                    text = if (item.isError) {
                        stringResource(id = AppString.loadPageError)
                    } else {
                        // These when expressions are used as values and have no else branch, so a
                        // new CommentLevel subtype or LoadPageWay value needs its own branch here.
                        when (item.level) {
                            CommentLevel.RootLevel -> {
                                when (item.way) {
                                    LoadPageWay.INITIAL, LoadPageWay.MORE -> stringResource(id = AppString.singularLoadMore)
                                    LoadPageWay.PREVIOUS -> stringResource(id = AppString.singularLoadPrevious)
                                }
                            }
                            is CommentLevel.CommentReply -> {
                                when (item.way) {
                                    LoadPageWay.INITIAL, LoadPageWay.MORE -> stringResource(id = AppString.pluralLoadMore)
                                    LoadPageWay.PREVIOUS -> stringResource(id = AppString.pluralLoadPrevious)
                                }
                            }
                        }
                    },
                    color = AppTheme.colors.primary,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
