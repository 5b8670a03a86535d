package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** Draws the element inside [shape] (the assistant's suggestion card, rounded but for one corner). */
fun Modifier.shapeDecoration(shape: Shape): Modifier = clip(shape)
