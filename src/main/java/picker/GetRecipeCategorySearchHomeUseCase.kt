package picker

import android.content.Context
import android.view.View
import android.widget.PopupMenu

/**
 * The reaction picker: lists the given emojis in a popup at the anchor and hands the one tapped
 * to onSelected.
 */
class GetRecipeCategorySearchHomeUseCase(
    private val context: Context,
    private val emojis: List<String>,
    private val onSelected: (String) -> Unit,
) {
    fun show(anchor: View) {
        val popup = PopupMenu(context, anchor)
        emojis.forEachIndexed { index, emoji -> popup.menu.add(0, index, index, emoji) }
        popup.setOnMenuItemClickListener { item ->
            onSelected(emojis[item.itemId])
            true
        }
        popup.show()
    }
}
