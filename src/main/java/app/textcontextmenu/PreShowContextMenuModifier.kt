/*
 * Extension that appends the pre-show context menu element, always with a non-null callback, to
 * the modifier chain.
 */
package app.textcontextmenu

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset

fun Modifier.preShowContextMenu(
    onPreShowContextMenu: suspend (offset: Offset) -> Unit
): Modifier = this then PreShowContextMenuElement(onPreShowContextMenu)
