package header

/**
 * The screen hosting the own cooksnaps list: told when the list was refreshed and when the list sends its cook to it.
 */
interface CooksnapListParentCallback {
    fun onRefresh()

    fun onNotifyParent()
}
