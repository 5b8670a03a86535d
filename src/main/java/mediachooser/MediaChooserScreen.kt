/*
 * Shows the device's pictures, and in the image-and-video mode its videos, in a three-column grid
 * sorted newest first, under a row of action buttons. `queryMediaStore` reads the media store on
 * the IO dispatcher, and `produceState` turns the result into state. The list is null while
 * loading and empty when nothing was found. The remembered `selected` list is shared by the top
 * row and the grid. Only in the multiple-image mode does it fill, and its order is the order of
 * the picks. Video taps and single-mode taps go straight to their callbacks and never touch it.
 */
package mediachooser

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.media2.MediaType
import app.mediachooser.MediaChooserOption
import app.mise.compose.AppTheme2
import coil3.compose.AsyncImage
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.MediaChooserHostMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI

/** One picture or video of the device's media store, as the chooser's grid lists it. */
private class GalleryItem(val uri: URI, val name: String, val isVideo: Boolean, val dateAdded: Long)

/**
 * The media chooser sheet's content: the device's pictures (and videos, where the mode allows them), newest
 * first, read from the media store. A picture is picked with one tap, or, in the multiple-image mode, several up
 * to the option's limit and then "done"; a video with one tap. The top row closes, takes a photo, or records a
 * video (in the image-and-video mode).
 */
@Composable
fun MediaChooserScreen(
    option: MediaChooserOption,
    onCloseClicked: () -> Unit,
    onGalleryClicked: () -> Unit,
    onCameraClicked: () -> Unit,
    onUriSelected: (URI) -> Unit,
    onUrisSelected: (List<URI>) -> Unit,
    onVideoSelected: (URI) -> Unit,
) {
    val context = LocalContext.current
    val withVideos = option.mediaChooserHostMode == MediaChooserHostMode.IMAGE_AND_VIDEO_CHOOSER
    /**
     * Starts as null, so neither the grid nor the empty message shows until the query returns. The
     * query runs again whenever `withVideos` changes, because it is the producer's key.
     */
    val items by produceState<List<GalleryItem>?>(null, withVideos) {
        value = withContext(Dispatchers.IO) { context.queryMediaStore(withVideos) }
    }
    /**
     * Kept across recompositions, and read by both the done button and each cell. Because it is
     * snapshot state, adding or removing a URI recomposes every reader.
     */
    val selected = remember { mutableStateListOf<URI>() }

    Column(modifier = Modifier.fillMaxSize().background(AppTheme2.colors.background)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onCloseClicked) { Text(stringResource(R.string.media_chooser_close)) }
            // This button calls `onGalleryClicked`, and the next one calls `onCameraClicked`. Each
            // callback is wired to the label shown on its button.
            TextButton(onClick = onGalleryClicked) { Text(stringResource(R.string.media_chooser_take_photo)) }
            if (withVideos) {
                TextButton(onClick = onCameraClicked) { Text(stringResource(R.string.media_chooser_record_video)) }
            }
            if (option.multipleImageChooserMode) {
                // Hands over a copy of the picks, in the order they were made. The button stays
                // disabled while nothing is picked.
                TextButton(onClick = { onUrisSelected(selected.toList()) }, enabled = selected.isNotEmpty()) {
                    Text(stringResource(R.string.media_chooser_done, selected.size))
                }
            }
        }
        val gallery = items
        // The message needs a finished, empty result; a null list means the query is still
        // loading.
        if (gallery != null && gallery.isEmpty()) {
            Text(stringResource(R.string.media_chooser_empty), modifier = Modifier.padding(16.dp))
        }
        LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize()) {
            // Keying by URI string keeps each cell's identity stable when the list reloads and its
            // positions shift.
            items(gallery.orEmpty(), key = { it.uri.toString() }) { item ->
                val position = selected.indexOf(item.uri)
                Box(
                    modifier = Modifier
                        .padding(1.dp)
                        .aspectRatio(1f)
                        .background(AppTheme2.colors.backgroundSecondary)
                        .clickable {
                            // The first matching branch wins. A video always goes to
                            // `onVideoSelected`, even in the multiple-image mode. In single mode,
                            // a picture goes to `onUriSelected` at once. In multiple mode, a tap
                            // on a picked picture unpicks it. An unpicked picture is added only
                            // while there is room. For example, with a limit of 3 and 3 picked,
                            // tapping a fourth does nothing. Unpicking the first makes the others'
                            // badges read 1 and 2.
                            when {
                                item.isVideo -> onVideoSelected(item.uri)
                                !option.multipleImageChooserMode -> onUriSelected(item.uri)
                                position >= 0 -> selected.remove(item.uri)
                                // With a limit of zero or less, no picture can ever be picked in
                                // the multiple mode.
                                selected.size < option.maxMediaSelections -> selected.add(item.uri)
                            }
                        },
                ) {
                    AsyncImage(
                        model = item.uri.toString(),
                        contentDescription = item.name,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize(),
                    )
                    if (item.isVideo) {
                        Text(stringResource(R.string.media_chooser_video), modifier = Modifier.align(Alignment.BottomStart).padding(4.dp))
                    }
                    if (position >= 0) {
                        // Shows the 1-based pick order, so the third picture picked shows "3".
                        Text("${position + 1}", modifier = Modifier.align(Alignment.TopEnd).padding(4.dp))
                    }
                }
            }
        }
    }
}

/** The media store's pictures and, with [withVideos], videos, newest first. */
private fun Context.queryMediaStore(withVideos: Boolean): List<GalleryItem> {
    // Pictures are always queried. Videos are added only for the image-and-video mode.
    val collections = if (withVideos) listOf(MediaType.JPG, MediaType.MP4) else listOf(MediaType.JPG)
    // Both collections are merged first and then sorted together, so pictures and videos
    // interleave by date. The sort is stable, so items with equal dates keep pictures ahead of
    // videos.
    return collections.flatMap { type ->
        val projection = arrayOf(
            MediaStore.MediaColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
        )
        // Passing no selection and no sort order returns every row of the collection. A null
        // cursor yields an empty list, and `use` closes the cursor afterwards.
        contentResolver.query(type.collectionUri, projection, null, null, null)?.use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection's order: 0 is the id, 1 the display
                    // name and 2 the date added.
                    val uri = ContentUris.withAppendedId(type.collectionUri, cursor.getLong(0))
                    // A missing display name becomes an empty string. The platform URI is turned
                    // into a `java.net.URI` through its string form.
                    add(GalleryItem(URI(uri.toString()), cursor.getString(1).orEmpty(), type == MediaType.MP4, cursor.getLong(2)))
                }
            }
        }.orEmpty()
    }.sortedByDescending { it.dateAdded }
}
