/*
 * Shows a full-screen black editor where the user pans and zooms an image inside a circular crop
 * mask, with buttons for done, rotate and confirm. State comes from the view model's state flow:
 * the edited uri is shown if present, otherwise the original, and a loading indicator is drawn
 * over the image while loading. AdjustableImage keeps its own pan and zoom state per uri and
 * reports each gesture upward, and the screen turns those reports and the button taps into
 * ViewEvents for the view model.
 */
package com.torvera.android.ui.views.media.iconeditor

import android.content.res.Configuration
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.torvera.android.ui.views.media.iconeditor.ViewEvent.OnCancelButtonClicked as DoneClicked
import com.torvera.android.ui.views.media.iconeditor.ViewEvent.OnOkButtonClicked as CropClicked
import com.torvera.android.ui.views.media.iconeditor.ViewEvent.OnRotateImageClicked as RotateClicked
import com.torvera.android.ui.views.media.iconeditor.ViewEvent.OnZoomFactorChanged
import com.torvera.android.ui.views.media.iconeditor.ViewEvent.OnOffsetChanged
import app.mise.compose.ButtonTertiary
import app.mise.compose.LoadingState
import ui.compose.utils.isInPreview
import ui.compose.utils.toWindowInsets
import kotlin.math.abs
import org.koin.androidx.compose.koinViewModel
import resources.R

@Composable
fun IconEditorScreen(
    modifier: Modifier = Modifier,
    viewModel: IconEditorViewModel = koinViewModel()
) {
    // Collection follows the lifecycle, so updates pause while the screen is not at least started,
    // and each new state recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Prefer the edited image and fall back to the original one
    val uri = state.editedUri ?: state.uri

    Scaffold(
        topBar = {},
        containerColor = Color.Black,
        contentWindowInsets = PaddingValues(0.dp).toWindowInsets(),
    ) { contentPadding ->
        Box(
            modifier = modifier
                .padding(contentPadding)
                .fillMaxSize()
        ) {
            // In inspection mode a bundled drawable replaces the async-loaded image, so the layout
            // renders without a real uri.
            if (isInPreview) {
                Image(
                    painter = painterResource(R.drawable.preview_image),
                    contentDescription = "Selected image to be edited (inspection mode)",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            } else {
                AdjustableImage(
                    uri = uri,
                    onOffsetChange = { viewModel.onViewEvent(OnOffsetChanged(it)) },
                    onScaleChange = { viewModel.onViewEvent(OnZoomFactorChanged(it)) },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth()
                )
            }
            // Drawn after the image in the same Box, so the indicator sits on top of it, centered.
            if (state.isLoading) {
                LoadingState(modifier = Modifier.align(Alignment.Center))
            }

            // Disabled colors match the enabled ones, so the button looks the same in both states
            // over the black background.
            ButtonTertiary(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(top = 40.dp),
                text = stringResource(R.string.done),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                    contentColor = Color.White,
                    disabledContainerColor = Color.Transparent,
                    disabledContentColor = Color.White,
                ),
                onClick = { viewModel.onViewEvent(DoneClicked) },
            )

            IconButton(
                onClick = { viewModel.onViewEvent(RotateClicked) },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 40.dp)
                    .padding(end = 16.dp),
            ) {
                Icon(
                    imageVector = Icons.Filled.Refresh,
                    contentDescription = null,
                    tint = Color.White,
                )
            }

            // Modifier order matters: the size and the white circle background come before the 4dp
            // inner padding, giving a 48dp white disc with the icon inset inside it.
            IconButton(
                onClick = { viewModel.onViewEvent(CropClicked) },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 40.dp)
                    .padding(end = 16.dp)
                    .size(48.dp)
                    .background(Color.White, CircleShape)
                    .padding(4.dp),
            ) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    tint = Color.Black,
                )
            }
        }
    }
}

/**
 * Renders the image under a dimmed overlay with a clear circle, applies pinch and drag as
 * graphics-layer scale and translation, and reports the zoom and the offset in unscaled units
 * through the callbacks.
 */
@Composable
private fun AdjustableImage(
    uri: Uri,
    onOffsetChange: (offset: Offset) -> Unit,
    onScaleChange: (zoom: Float) -> Unit,
    modifier: Modifier = Modifier,
    configuration: Configuration = LocalConfiguration.current,
    density: Density = LocalDensity.current
) {
    // Uses the whole screen width, not the measured width of this composable, converted from dp to
    // px; at 360dp and density 2 this is 720px.
    val screenWidth = with (density) { configuration.screenWidthDp.dp.toPx() }

    val horizontalPadding = with(density) { 16.dp.toPx() }
    val canvasTotalPaddingValue = horizontalPadding * 2
    // With 16dp padding at density 2 on a 720px screen, the square crop side is 720 - 64 = 656px.
    val canvasBoxWidth = screenWidth - canvasTotalPaddingValue
    // Keyed on uri, so loading a different image resets its size, offset, base scale and zoom.
    var imageSize by remember(uri) { mutableStateOf(Size.Zero) }
    var offset by remember(uri) { mutableStateOf(Offset.Zero) }
    var baseScale by remember(uri) { mutableStateOf(1f) }
    var zoom by remember(uri) { mutableStateOf(1f) }
    // Recomputed whenever baseScale or zoom changes, e.g. baseScale 0.5 and zoom 2 give scale 1.
    val scale by remember(baseScale, zoom) { mutableStateOf(baseScale * zoom) }

    val transformable = rememberTransformableState { zoomChange, panChange, _ ->
        if (zoomChange != 1f) {
            // Zoom changes additively: a gesture factor of 1.1 adds 0.1. The floor of 1 keeps the
            // image at least at its crop-fit base scale.
            zoom = (zoom + (zoomChange - 1f)).coerceAtLeast(1f)
            onScaleChange(zoom)
        }
        val scaledWidth = imageSize.width * scale
        val scaledHeight = imageSize.height * scale
        // The pan is multiplied by the current scale before being added to the offset.
        val newOffset = offset + panChange * scale
        // Clamp the offset so the image can't be dragged past the crop area
        val maxOffsetX = abs((scaledWidth - canvasBoxWidth) / 2)
        val maxOffsetY = abs((scaledHeight - canvasBoxWidth) / 2)
        offset = newOffset.copy(
            x = newOffset.x.coerceIn(-maxOffsetX, maxOffsetX),
            y = newOffset.y.coerceIn(-maxOffsetY, maxOffsetY)
        )
        // Dividing by scale reports the offset in unscaled image units, e.g. offset (100, 0) at
        // scale 2 is sent as (50, 0).
        onOffsetChange(offset / scale)
    }

    Box(
        modifier = modifier.transformable(state = transformable, lockRotationOnZoomPan = true),
        contentAlignment = Alignment.Center
    ) {
        AsyncImage(
            model = uri,
            contentDescription = "Selected image to be edited",
            modifier = Modifier.graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y
            ),
            onSuccess = { state ->
                imageSize = state.painter.intrinsicSize
                baseScale = ContentScale.Crop
                    .computeScaleFactor(imageSize, Size(canvasBoxWidth, canvasBoxWidth))
                    .scaleX
            },
            contentScale = ContentScale.Fit
        )

        Box {
            // Offscreen compositing lets BlendMode.Clear erase only this overlay layer, so the
            // image underneath shows through the hole instead of the cleared pixels turning black.
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            ) {
                // Dims the whole area, including the parts of the image outside the crop circle.
                drawRect(color = Color.Black.copy(alpha = 0.5f))
                // The radius comes from the canvas width minus both paddings, so the circle
                // matches canvasBoxWidth only when this box spans the full screen width.
                val doublePadding = horizontalPadding * 2
                // Cut a transparent circle out of the dimmed overlay
                drawCircle(
                    color = Color.Transparent,
                    radius = (size.width - doublePadding) / 2f,
                    style = Fill,
                    blendMode = BlendMode.Clear
                )
                // Draws a thin white ring of 1.5dp on the edge of the clear circle to outline the
                // crop area.
                drawCircle(
                    color = Color.White,
                    radius = (size.width - doublePadding) / 2f,
                    style = Stroke(width = 1.5.dp.toPx())
                )
            }
        }
    }
}
