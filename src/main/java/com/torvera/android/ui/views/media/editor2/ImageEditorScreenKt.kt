/*
 * Builds a full-screen, square crop editor for one image, shown on black, with Cancel, OK and
 * rotate controls that forward their clicks as EditorUiEvent values to ImageEditor2ViewModel.
 * ImageEditorScreen reads the view model's state and hands the chosen uri to AdjustableImage.
 * AdjustableImage keeps its own zoom, offset and size state, fills the square with a Crop-like
 * scale, and clamps pinch and drag gestures so the image keeps covering the square. Each change
 * goes back up through callbacks that become view-model events, and each new pan mode at zoom 1
 * shows a snackbar hint naming the allowed direction.
 */
package com.torvera.android.ui.views.media.editor2

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import ui.compose.utils.adaptiveScaffoldWindowInset
import ui.compose.utils.isInPreview
import app.mise.compose.AppTheme2
import app.mise.compose.ButtonTertiary as ButtonsTertiary
import app.mise.compose.LoadingState
import kotlinx.coroutines.launch
import modifiers.onPressChanged
import modifiers.square
import org.koin.androidx.compose.koinViewModel
import resources.R
import snackbar.IconSnackbarVisuals

/**
 * Hosts the editor, turning AdjustableImage callbacks into view-model events and pan-mode changes
 * into snackbar hints; state is collected with the lifecycle, so the UI reflects the latest
 * view-model state.
 */
@Composable
fun ImageEditorScreen(
    modifier: Modifier = Modifier,
    viewModel: ImageEditor2ViewModel = koinViewModel()
) {
    val snackbarHost = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val state by viewModel.state.collectAsStateWithLifecycle()

    // state.uri wins whenever it is non-null, and fallbackUri is used otherwise; both may be null,
    // which AdjustableImage passes straight to AsyncImage.
    val effectiveUri = state.uri ?: state.fallbackUri
    val panHintMessage = stringResource(R.string.image_editor_pan_hint)
    // OK stays disabled until the state holds a non-zero scaled size; the OnScaledImageSizeChanged
    // events sent below are how such sizes reach the view model.
    val isOkEnabled = state.scaledImageSize != Size.Zero

    Scaffold(
        topBar = {},
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHost,
                modifier = Modifier.padding(32.dp),
                snackbar = { data -> Snackbar(snackbarData = data) }
            )
        },
        containerColor = Color.Black,
        contentWindowInsets = adaptiveScaffoldWindowInset(),
        content = { contentPadding ->
            Box(modifier = modifier.padding(contentPadding).fillMaxSize()) {
                // Preview and inspection tools draw a bundled drawable instead of loading the uri,
                // so no gestures or callbacks run there.
                if (isInPreview) {
                    Image(
                        painter = painterResource(R.drawable.image_editor_preview),
                        contentDescription = "Selected image to be edited (inspection mode)",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    AdjustableImage(
                        uri = effectiveUri,
                        onOffsetChanged = { offset ->
                            viewModel.onViewEvent(EditorUiEvent.OnOffsetChanged(offset))
                        },
                        onScaleChanged = { scale ->
                            viewModel.onViewEvent(EditorUiEvent.OnZoomFactorChanged(scale))
                        },
                        onSizeUpdated = { size ->
                            viewModel.onViewEvent(EditorUiEvent.OnScaledImageSizeChanged(size))
                        },
                        onModeChanged = { editorMode ->
                            when (editorMode) {
                                PanMode.VERTICAL_PAN_ONLY -> {
                                    // Dismissing the current snackbar first lets the new hint
                                    // replace it; showSnackbar would otherwise wait until the one
                                    // on screen has gone.
                                    scope.launch {
                                        snackbarHost.currentSnackbarData?.dismiss()
                                        snackbarHost.showSnackbar(
                                            IconSnackbarVisuals(
                                                null,
                                                SnackbarDuration.Short,
                                                panHintMessage,
                                                false,
                                                R.drawable.ic_pan_vertical
                                            )
                                        )
                                    }
                                }
                                PanMode.HORIZONTAL_PAN_ONLY -> {
                                    snackbarHost.currentSnackbarData?.dismiss()
                                    scope.launch {
                                        snackbarHost.showSnackbar(
                                            IconSnackbarVisuals(
                                                null,
                                                SnackbarDuration.Short,
                                                panHintMessage,
                                                false,
                                                R.drawable.ic_pan_horizontal
                                            )
                                        )
                                    }
                                }
                                else -> Unit
                            }
                        },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .square()
                            .clipToBounds()
                    )
                }

                // Declared after the image, so the spinner is drawn on top of it, and the buttons
                // declared later are drawn above the spinner.
                if (state.isLoading) {
                    LoadingState(modifier = Modifier.align(Alignment.Center))
                }

                ButtonsTertiary(
                    modifier = Modifier.align(Alignment.TopStart),
                    text = stringResource(R.string.cancel),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = Color.White
                    ),
                    onClick = { viewModel.onViewEvent(EditorUiEvent.OnCancelButtonClicked) }
                )
                ButtonsTertiary(
                    modifier = Modifier.align(Alignment.TopEnd),
                    text = "OK",
                    enabled = isOkEnabled,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.White,
                        disabledContainerColor = Color.Transparent,
                        disabledContentColor = AppTheme2.colors.disabled
                    ),
                    onClick = { viewModel.onViewEvent(EditorUiEvent.OnOkButtonClicked) }
                )
                IconButton(
                    onClick = { viewModel.onViewEvent(EditorUiEvent.OnRotateImageClicked) },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(horizontal = 16.dp)
                ) {
                    Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                }
            }
        }
    )
}

/**
 * Shows the image scaled to cover a container, lets the user zoom from 1x to 1.5x and pan within
 * the covered area, and reports offset, zoom, scaled size and pan mode through its callbacks.
 */
@Composable
private fun AdjustableImage(
    uri: Uri?,
    onOffsetChanged: (Offset) -> Unit,
    onScaleChanged: (Float) -> Unit,
    onSizeUpdated: (Size) -> Unit,
    onModeChanged: (PanMode) -> Unit,
    modifier: Modifier = Modifier
) {
    var showGrid by remember { mutableStateOf(false) }
    // Values keyed on uri reset when a new image is chosen; showGrid and editorMode are not keyed,
    // so they carry over until the mode effect runs again.
    var imageSize by remember(uri) { mutableStateOf(Size.Zero) }
    var containerSize by remember(uri) { mutableStateOf(Size.Zero) }
    var baseScale by remember(uri) { mutableStateOf(1f) }
    var offset by remember(uri) { mutableStateOf(Offset.Zero) }
    var editorMode by remember { mutableStateOf(PanMode.NONE) }
    var zoomFactor by remember(uri) { mutableStateOf(1f) }
    // Recomputed only when baseScale or zoomFactor changes, so scale is always their product.
    val scale by remember(baseScale, zoomFactor) { mutableStateOf(baseScale * zoomFactor) }

    val transformableState = rememberTransformableState { zoomChange, panChange, _ ->
        if (zoomChange != 1f) {
            // Zoom is additive rather than multiplicative: at 1.2 a gesture step of 1.1 gives 1.2
            // + 0.1 = 1.3, and the result is clamped to the range 1 to 1.5.
            zoomFactor = (zoomFactor + (zoomChange - 1f)).coerceIn(1f, 1.5f)
            onScaleChanged(zoomFactor)
        }
        val newOffset = offset + panChange * scale
        // Largest shift that still keeps the scaled image covering the container
        val maxX = imageSize.width * scale / 2 - containerSize.width / 2
        // For a 4000x3000 image in a 1000x1000 square, scale is 1/3, so maxX is 4000/3/2 - 500 ≈
        // 166.7 and maxY is 3000/3/2 - 500 = 0.
        val maxY = imageSize.height * scale / 2 - containerSize.height / 2
        // The clamp follows editorMode, so at zoom 1 only the image's longer side can move, and
        // after any zoom above 1 both axes can move.
        offset = when (editorMode) {
            PanMode.VERTICAL_PAN_ONLY -> newOffset.copy(x = 0f, y = newOffset.y.coerceIn(-maxY, maxY))
            PanMode.HORIZONTAL_PAN_ONLY -> newOffset.copy(x = newOffset.x.coerceIn(-maxX, maxX), y = 0f)
            PanMode.ALL_DIRECTION_PAN -> newOffset.copy(
                x = newOffset.x.coerceIn(-maxX, maxX),
                y = newOffset.y.coerceIn(-maxY, maxY)
            )
            // A square image at zoom 1 exactly fills the container, so it is held at zero offset.
            PanMode.NONE -> Offset.Zero
        }
        onOffsetChanged(offset)
    }

    LaunchedEffect(imageSize, containerSize) {
        if (imageSize != Size.Zero && containerSize != Size.Zero) {
            // Crop picks the larger ratio, so the scaled image covers the container; with the
            // 4000x3000 example this is max(1000/4000, 1000/3000) = 1/3. Both sizes must already
            // be known, one from onSuccess and the other from onSizeChanged.
            baseScale = ContentScale.Crop.computeScaleFactor(imageSize, containerSize).scaleX
        }
    }

    LaunchedEffect(imageSize, zoomFactor) {
        if (imageSize == Size.Zero) return@LaunchedEffect
        // At zoom 1, a landscape image may pan only sideways and a portrait one only up and down;
        // any zoom above 1 allows panning in every direction.
        editorMode = if (zoomFactor == 1f) {
            if (imageSize.width > imageSize.height) {
                PanMode.HORIZONTAL_PAN_ONLY
            } else if (imageSize.width < imageSize.height) {
                PanMode.VERTICAL_PAN_ONLY
            } else {
                PanMode.NONE
            }
        } else {
            PanMode.ALL_DIRECTION_PAN
        }
        // Runs again on every zoomFactor change, so ALL_DIRECTION_PAN is reported repeatedly while
        // zooming; the screen ignores that value, and returning to zoom 1 reports the single-axis
        // mode again.
        onModeChanged(editorMode)
    }

    LaunchedEffect(imageSize, scale) {
        // Also runs before loading finishes, reporting Size.Zero; with the example it reports
        // 4000x3000 × 1/3 ≈ 1333x1000.
        onSizeUpdated(imageSize * scale)
    }

    // The image is already drawn fitted, so the layer scales it only by the remaining factor.
    val fitScale = if (imageSize != Size.Zero && containerSize != Size.Zero) {
        // Fit takes the smaller ratio, 1000/4000 = 0.25 in the example, so the layer scales the
        // image by (1/3)/0.25 ≈ 1.333 and the fitted 1000x750 drawing becomes about 1333x1000.
        ContentScale.Fit.computeScaleFactor(imageSize, containerSize).scaleX
    } else {
        // Before either size is known the layer scale is just scale, which is baseScale (1 until
        // it is computed) times zoomFactor.
        1f
    }

    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // onSizeChanged reports the laid-out box size, and the graphicsLayer scale does not change
        // it, so containerSize stays the square's size.
        AsyncImage(
            model = uri,
            contentDescription = "Selected image to be edited",
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer(
                    scaleX = scale / fitScale,
                    scaleY = scale / fitScale,
                    translationX = offset.x,
                    translationY = offset.y
                )
                .onSizeChanged { containerSize = it.toSize() }
                .transformable(state = transformableState, lockRotationOnZoomPan = true)
                .onPressChanged { isPressed, _ -> showGrid = isPressed },
            onSuccess = { successState -> imageSize = successState.painter.intrinsicSize },
            contentScale = ContentScale.Fit
        )

        // Rule-of-thirds grid while the image is being touched
        if (showGrid) {
            // Two evenly spaced dividers in each direction split the image into thirds across and
            // down.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceEvenly
                ) {
                    HorizontalDivider(modifier = Modifier.shadow(1.dp))
                    HorizontalDivider(modifier = Modifier.shadow(1.dp))
                }
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    VerticalDivider(modifier = Modifier.shadow(1.dp))
                    VerticalDivider(modifier = Modifier.shadow(1.dp))
                }
            }
        }
    }
}
