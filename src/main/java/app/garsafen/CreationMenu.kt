/*
 * Describes a creation menu as a title string resource plus items, each with an icon, a click
 * action and an optional tutorial action.
 */
package app.garsafen

import androidx.compose.ui.graphics.vector.ImageVector

internal data class CreationMenu(val titleResId: Int, val items: List<CreationMenuItem>) {
    data class CreationMenuItem(
        val titleResId: Int,
        val icon: ImageVector,
        val onClick: () -> Unit,
        val onTutorialClicked: (() -> Unit)? = null
    )
}
