// Stand-in for the easycrop library's dialog (not served): shows the picture of a CropState fitted to the screen with
// its region framed; a drag moves the region, or a corner of it near where the drag starts. The top bar cancels,
// resets or accepts the crop; the controls turn the picture.
package com.mr0xf00.easycrop.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.RotateRight
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mr0xf00.easycrop.CropHandle
import com.mr0xf00.easycrop.CropState

/**
 * Unlike easycrop's dialog, which takes a style and lets the picture be zoomed and panned, this
 * one takes no style and always fits the whole picture to the area; a drag only moves the region
 * or resizes it from the corner it starts near, and dismissing the dialog cancels the crop.
 */
@Composable
fun ImageCropperDialog(
    state: CropState,
    dialogProperties: DialogProperties = DialogProperties(),
    topBar: @Composable (CropState) -> Unit = { DefaultTopBar(it) },
    cropControls: @Composable BoxScope.(CropState) -> Unit = { DefaultControls(it) },
) {
    Dialog(onDismissRequest = { state.done(accept = false) }, properties = dialogProperties) {
        Surface(modifier = Modifier.fillMaxSize(), color = Color.Black, contentColor = Color.White) {
            Column {
                topBar(state)
                Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    CropArea(state)
                    cropControls(state)
                }
            }
        }
    }
}

@Composable
fun DefaultTopBar(state: CropState) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { state.done(accept = false) }) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Cancel")
        }
        Box(modifier = Modifier.weight(1f))
        IconButton(onClick = { state.reset() }) { Icon(Icons.Default.Refresh, contentDescription = "Reset") }
        IconButton(onClick = { state.done(accept = true) }) { Icon(Icons.Default.Done, contentDescription = "Crop") }
    }
}

@Composable
fun BoxScope.DefaultControls(state: CropState) {
    // The library's controls also flip the picture, turn it the other way and pick aspect ratios
    // and crop shapes; here the one control turns it a quarter clockwise, which also resets the
    // region to the whole turned picture.
    IconButton(onClick = { state.rotateRight() }, modifier = Modifier.align(Alignment.BottomEnd).padding(16.dp)) {
        Icon(Icons.AutoMirrored.Filled.RotateRight, contentDescription = "Rotate")
    }
}

/** Where the picture lies in the area: its top left corner and its scale. */
private class Fit(val origin: Offset, val scale: Float) {
    fun toScreen(x: Float, y: Float) = Offset(origin.x + x * scale, origin.y + y * scale)
}

@Composable
private fun CropArea(state: CropState) {
    val image = remember(state.image) { state.image.asImageBitmap() }
    var area by remember { mutableStateOf(IntSize.Zero) }
    val scale = if (area == IntSize.Zero) 1f else minOf(area.width / image.width.toFloat(), area.height / image.height.toFloat())
    val fit = Fit(Offset((area.width - image.width * scale) / 2, (area.height - image.height * scale) / 2), scale)
    val currentFit by rememberUpdatedState(fit)
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .onSizeChanged { area = it }
            .pointerInput(state) {
                var handle = CropHandle.Move
                val reach = 32.dp.toPx()
                detectDragGestures(
                    onDragStart = { start ->
                        val r = state.region
                        handle = CropHandle.entries.drop(1).firstOrNull { corner ->
                            val at = currentFit.toScreen(if (corner.left) r.left else r.right, if (corner.top) r.top else r.bottom)
                            (at - start).getDistance() <= reach
                        } ?: CropHandle.Move
                    },
                    onDrag = { change, drag ->
                        change.consume()
                        state.drag(handle, drag.x / currentFit.scale, drag.y / currentFit.scale)
                    },
                )
            },
    ) {
        val topLeft = fit.toScreen(0f, 0f)
        val bottomRight = fit.toScreen(image.width.toFloat(), image.height.toFloat())
        drawImage(
            image,
            dstOffset = IntOffset(topLeft.x.toInt(), topLeft.y.toInt()),
            dstSize = IntSize((bottomRight.x - topLeft.x).toInt(), (bottomRight.y - topLeft.y).toInt()),
        )
        val r = state.region
        val a = fit.toScreen(r.left, r.top)
        val b = fit.toScreen(r.right, r.bottom)
        val shade = Color.Black.copy(alpha = 0.6f)
        // the parts of the picture left out are shaded
        drawRect(shade, topLeft, Size(bottomRight.x - topLeft.x, a.y - topLeft.y))
        drawRect(shade, Offset(topLeft.x, b.y), Size(bottomRight.x - topLeft.x, bottomRight.y - b.y))
        drawRect(shade, Offset(topLeft.x, a.y), Size(a.x - topLeft.x, b.y - a.y))
        drawRect(shade, Offset(b.x, a.y), Size(bottomRight.x - b.x, b.y - a.y))
        drawRect(Color.White, a, Size(b.x - a.x, b.y - a.y), style = Stroke(width = 2.dp.toPx()))
        val corner = 12.dp.toPx()
        listOf(a, Offset(b.x, a.y), Offset(a.x, b.y), b).forEach {
            drawRect(Color.White, Offset(it.x - corner / 2, it.y - corner / 2), Size(corner, corner))
        }
    }
}
