/*
 * Chip model that also carries the search query sent when the chip is clicked.
 */
package viewdelegate

import chips.ChipItem

data class IngredientTag(
    override val isSelected: Boolean,
    override val text: String,
    val searchQuery: String,
) : ChipItem
