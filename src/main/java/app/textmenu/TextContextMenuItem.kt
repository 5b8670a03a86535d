/*
 * Plain menu entry with key, label, leading icon Int and a click action run with
 * TextContextMenuScope as receiver; toString leaves out onClick.
 */
package app.textmenu

internal class TextContextMenuItem(
    key: Any?,
    val label: String,
    val leadingIcon: Int,
    val onClick: TextContextMenuScope.() -> Unit
) : KeyedMenuItem(key) {
    override fun toString(): String {
        return "TextContextMenuItem(key=$key, label=\"$label\", leadingIcon=$leadingIcon)"
    }
}
