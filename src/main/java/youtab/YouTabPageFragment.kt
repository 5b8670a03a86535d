package youtab

/**
 * A You tab page that goes back to its top when its tab is selected again.
 */
interface YouTabPageFragment {
    fun scrollToTop()
}
