/*
 * Draws a thread row that asks for another page of comments. When idle it shows a divider and a
 * label; once tapped it shows a spinner. A tap calls the caller's onClick and then sets a saveable
 * flag keyed on the item. The row then stays a spinner until a different item is passed in. The
 * label is an error string when the item reports an error. Otherwise getLoadPageLabel picks
 * singular strings for root level and plural strings for replies.
 */
package app.comment.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.AppString
import app.mise.compose.AppTheme
import app.comment.thread.CommentLevel
import app.comment.thread.LoadPageItem
import app.comment.thread.LoadPageWay

@Composable
fun renderLoadPageItem(
    item: LoadPageItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reset to not loading whenever a new item is shown
    val isLoadingState = rememberSaveable(item) { createLoadingState() }

    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
    ) {
        // The flag ignores isError, so a tapped error row also turns into a spinner.
        if (!isLoading(isLoadingState)) {
            // Padding comes after clickable, so the 56 dp inset moves the divider and text but not
            // the touch area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onLoadPageClicked(onClick, isLoadingState) }
                    .padding(start = 56.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HorizontalDivider(modifier = Modifier.width(40.dp))
                val text = if (item.isError) {
                    stringResource(AppString.loadPageError)
                } else {
                    stringResource(getLoadPageLabel(item))
                }
                Text(
                    text = text,
                    color = AppTheme.colors.onSurface,
                    style = AppTheme.typography.body,
                )
            }
        } else {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppTheme.colors.onSurface,
            )
        }
    }
}

private fun createLoadingState(): MutableState<Boolean> {
    return mutableStateOf(false)
}

private fun isLoading(
    isLoadingState: MutableState<Boolean>,
): Boolean {
    return isLoadingState.value
}

private fun setLoading(
    isLoadingState: MutableState<Boolean>,
    isLoading: Boolean,
) {
    isLoadingState.value = isLoading
}

/**
 * onClick runs first, then the flag swaps the row for the spinner, which removes the clickable row
 * and blocks repeat taps.
 */
private fun onLoadPageClicked(
    onClick: () -> Unit,
    isLoadingState: MutableState<Boolean>,
) {
    onClick()
    setLoading(isLoadingState, true)
}

/**
 * A reply item with way PREVIOUS gives pluralLoadPrevious, and a root item with INITIAL or MORE
 * gives singularLoadMore. Both whens are exhaustive expressions, so a new level or way must be
 * handled here.
 */
private fun getLoadPageLabel(item: LoadPageItem): Int {
    return when (item.level) {
        CommentLevel.RootLevel -> when (item.way) {
            LoadPageWay.INITIAL,
            LoadPageWay.MORE,
            -> {
                AppString.singularLoadMore
            }

            LoadPageWay.PREVIOUS -> AppString.singularLoadPrevious
        }

        is CommentLevel.CommentReply -> when (item.way) {
            LoadPageWay.INITIAL,
            LoadPageWay.MORE,
            -> {
                AppString.pluralLoadMore
            }

            LoadPageWay.PREVIOUS -> AppString.pluralLoadPrevious
        }
    }
}
