package tabs

/**
 * The host of the own cooksnaps list, asked to navigate for it.
 */
fun interface CooksnapListNavigationCallback {
    fun onNavigate()
}
