/*
 * Shows the selected images as a swipeable full-screen pager, lets the user crop the image on the
 * current page, and confirms the selection. DorveToScreen owns the pager state and the cropper
 * state. It reports every page change upward through onSetCurrentPreviewIndex, and it shows the
 * cropper dialog while the cropper holds an active session. The header's edit action reads the
 * current page's original URI and awaits crop in a coroutine. It then hands a successful bitmap to
 * onCropped or shows a toast on error. Each page shows its cropped image when one is set,
 * otherwise the original.
 */
package dorveto

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

import coil.compose.AsyncImage

import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

import com.mr0xf00.easycrop.CropError
import com.mr0xf00.easycrop.CropResult
import com.mr0xf00.easycrop.ImageCropper
import com.mr0xf00.easycrop.crop
import com.mr0xf00.easycrop.rememberImageCropper
import com.mr0xf00.easycrop.ui.DefaultControls
import com.mr0xf00.easycrop.ui.DefaultTopBar
import com.mr0xf00.easycrop.ui.ImageCropperDialog

import app.mise.compose.AppTheme2

import insets.defaultScaffoldInsets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import media.preview.components.SelectedImageUri
import media.preview.components.renderHeaderSection

import resources.R

@Composable
internal fun DorveToScreen(
    selectedImageUris: List<SelectedImageUri>,
    onClickDone: () -> Unit,
    onClickBack: () -> Unit,
    onCropped: (Bitmap) -> Unit,
    onSetCurrentPreviewIndex: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The pager always starts on the first page, index 0, regardless of earlier selection.
    val pagerState = rememberPagerState(0)
    val cropState = rememberImageCropper()
    // Reading cropState.cropState during composition makes this screen recompose when a crop
    // session starts or ends. A non-null value means a crop call is waiting for the user.
    val cropStateSnapshot = cropState.cropState

    // Keyed on currentPage, so the effect runs once on first composition (reporting 0) and again
    // after every page change.
    LaunchedEffect(pagerState.currentPage) {
        onSetCurrentPreviewIndex(pagerState.currentPage)
    }

    // The dialog exists only while a crop session is active, which is the time a crop call started
    // from the header is suspended. Taps outside it do not dismiss it, and it is not limited to
    // the platform's default dialog width.
    if (cropStateSnapshot != null) {
        ImageCropperDialog(
            state = cropStateSnapshot,
            dialogProperties = DialogProperties(
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false,
            ),
            topBar = { DefaultTopBar(it) },
            cropControls = { DefaultControls(it) },
        )
    }

    // The top bar slot holds the header with the edit and back actions. The floating button slot
    // holds the done button.
    Scaffold(
        modifier = modifier,
        topBar = {
            DoneButtonBar(scope, selectedImageUris, pagerState, cropState, context, onCropped, onClickBack)
        },
        floatingActionButton = {
            PreviewTopBar(onClickDone = onClickDone)
        },
        contentWindowInsets = defaultScaffoldInsets(),
    ) {
        // The Scaffold's inner padding is passed on so the pager is laid out clear of the bars and
        // insets.
        PreviewPager(
            selectedImageUris = selectedImageUris,
            pagerState = pagerState,
            padding = it,
        )
    }
}

@Composable
private fun DoneButtonBar(
    scope: CoroutineScope,
    selectedImageUris: List<SelectedImageUri>,
    pagerState: PagerState,
    cropState: ImageCropper,
    context: Context,
    onCropped: (Bitmap) -> Unit,
    onClickBack: () -> Unit,
) {
    renderHeaderSection(
        onClickEdit = {
            scope.launch {
                // The index is read when the coroutine runs, so the crop targets the page visible
                // at tap time. It always starts from the original URI, even when that page already
                // has a cropped version.
                val uri = selectedImageUris[pagerState.currentPage].original
                // crop suspends until the session shown by the dialog in DorveToScreen ends.
                // Results that are neither a success nor a CropError fall to the else branch and
                // are ignored.
                when (val result = cropState.crop(uri = uri, context = context, cacheBeforeUse = false)) {
                    is CropResult.Success -> {
                        // The Compose ImageBitmap is converted to a platform Bitmap because the
                        // callback takes android.graphics.Bitmap.
                        onCropped(result.bitmap.asAndroidBitmap())
                    }

                    is CropError -> {
                        Toast.makeText(context, R.string.image_crop_error, Toast.LENGTH_SHORT).show()
                    }

                    else -> Unit
                }
            }
        },
        onClickBack = onClickBack,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Composable function that renders the floating button confirming the selected images.
 *
 * @param onClickDone function that will be executed when the button is clicked.
 */
@Composable
private fun PreviewTopBar(
    onClickDone: () -> Unit,
) {
    // Clicking simply forwards to onClickDone; no state is read or changed here.
    FloatingActionButton(
        onClick = onClickDone,
        backgroundColor = AppTheme2.colors.surfaceVariant,
    ) {
        Icon(imageVector = Icons.Default.Done, contentDescription = null)
    }
}

@Composable
private fun PreviewPager(
    selectedImageUris: List<SelectedImageUri>,
    pagerState: PagerState,
    padding: PaddingValues,
) {
    Column(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The page count equals the list size, so each page index maps directly to one entry of
        // selectedImageUris.
        HorizontalPager(
            count = selectedImageUris.size,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = pagerState,
            content = { page ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    AsyncImage(
                        model = selectedImageUris[page].cropped ?: selectedImageUris[page].original,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Fit,
                    )
                }
            },
        )
        // The indicator shares pagerState with the pager, so its active dot tracks the same
        // current page.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier.padding(horizontal = 16.dp),
            activeColor = AppTheme2.colors.primary,
        )
        // Reserves 64 dp of empty space at the bottom of the column, below the indicator.
        Spacer(Modifier.height(64.dp))
    }
}
