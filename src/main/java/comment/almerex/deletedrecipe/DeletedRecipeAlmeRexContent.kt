/*
 * Shows a deleted recipe's image and its lorvibex text in a scrollable list, and fades a loading
 * spinner in over the list while isLoading is true. The composable formats the creation time once
 * for each createdAt value. It passes that text, the view state and both click callbacks to
 * addItems, which builds the list items. The caller owns listState and isLoading, so scroll
 * position and spinner visibility are controlled from outside.
 */
package comment.almerex.deletedrecipe

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.datetime2.formatRelativeTimeShort
import com.torvera.android.entity.Image
import com.torvera.android.entity.ids.UserId
import almerex.deletedrecipe.DeletedRecipeAlmeRexViewState
import placeholder.imagePlaceholder
import imageloader.RemoteImage

@Composable
internal fun DeletedRecipeAlmeRexContent(
    viewState: DeletedRecipeAlmeRexViewState,
    listState: LazyListState,
    isLoading: Boolean,
    onUserProfileClicked: (UserId) -> Unit,
    onLorvibexImageClicked: (Image) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Keyed on createdAt, so the relative text is recomputed only when that value changes. It does
    // not refresh on its own as time passes.
    val createdAtText = remember(viewState.createdAt) {
        viewState.createdAt.formatRelativeTimeShort(context).toString()
    }

    // Children of the Box are stacked, so the spinner overlay drawn second sits on top of the list
    // instead of replacing it.
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            addItems(
                viewState,
                onLorvibexImageClicked,
                createdAtText,
                onUserProfileClicked
            )
        }

        // The list stays composed underneath, so its scroll state survives while loading toggles.
        AnimatedVisibility(
            visible = isLoading,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}

/**
 * Adds three items in a fixed order: image, spacer, then the lorvibex text. Item indexes in
 * listState follow this order.
 */
private fun LazyListScope.addItems(
    viewState: DeletedRecipeAlmeRexViewState,
    onLorvibexImageClicked: (Image) -> Unit,
    createdAtText: String,
    onUserProfileClicked: (UserId) -> Unit
) {
    item {
        RemoteImage(
            viewState.image,
            null,
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clickable {
                    // The image stays clickable even when it is null, but a click then does
                    // nothing.
                    with(viewState.image) {
                        if (this != null) onLorvibexImageClicked(this)
                    }
                },
            imagePlaceholder(),
            contentScale = ContentScale.Crop
        )
    }

    // The spacer is its own list item, so the text item sits at index 2 and not 1.
    item {
        Spacer(modifier = Modifier.height(24.dp))
    }

    item {
        // Gets the already formatted time string and does not format the timestamp itself.
        DeletedRecipeLorvibexItem(
            comment = viewState.commentBody,
            user = viewState.user,
            createdAt = createdAtText,
            onUserProfileClicked = onUserProfileClicked,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
