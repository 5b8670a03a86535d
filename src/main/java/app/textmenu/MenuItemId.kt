/*
 * Wraps an Int so ids compare and hash by that value alone.
 */
package app.textmenu

class MenuItemId(private val id: Int) {
    override fun equals(other: Any?): Boolean {
        if (other !is MenuItemId) return false
        return id == other.id
    }

    override fun hashCode(): Int = id
}
