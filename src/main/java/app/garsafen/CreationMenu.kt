package app.garsafen

import u2.d_2

internal data class CreationMenu(val titleResId: Int, val items: List<Item>) {
    /**
     * With onTutorialClicked left null, the item has no tutorial action.
     */
    data class Item(
        val titleResId: Int,
        val icon: d_2,
        val onClick: () -> Unit,
        val onTutorialClicked: (() -> Unit)? = null
    )
}
