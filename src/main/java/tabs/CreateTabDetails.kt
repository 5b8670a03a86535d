package tabs

/**
 * The create tab's app bar as the tab's host drives it: the details section under the create card shown (the bar then
 * scrolls away) or hidden (the bar stays), and the bar collapsed.
 */
interface CreateTabDetails {
    fun showDetails()
    fun hideDetails()
    fun collapseAppBarSmoothly()
}
