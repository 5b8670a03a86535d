/*
 * Holds menu entries in order; toString prints one per indented line, and Empty is a shared
 * instance with none.
 */
package app.textmenu

internal class TextContextMenuData(
    val components: List<KeyedMenuItem>
) {

    override fun toString(): String {
        return "TextContextMenuData(components=${components.joinToString(prefix = "[\n\t", postfix = "\n]", separator = "\n\t")})"
    }

    companion object {
        val Empty = TextContextMenuData(emptyList())
    }
}
