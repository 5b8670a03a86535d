package tabs

/**
 * A list that takes a navigation callback from its host.
 */
interface NavigationCallbackOwner {
    fun setNavigationCallback(callback: CooksnapListNavigationCallback)
}
