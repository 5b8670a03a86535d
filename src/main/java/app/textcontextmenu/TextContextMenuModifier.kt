/*
 * Adds a Context-aware menu builder that is picked up when menu building starts from any
 * descendant node.
 */
package app.textcontextmenu

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.ui.Modifier

fun Modifier.textContextMenu(
    builder: TextContextMenuBuilderScope.(Context) -> Unit
): Modifier = this then TextContextMenuElement(builder)
