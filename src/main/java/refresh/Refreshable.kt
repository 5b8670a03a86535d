package refresh

/**
 * A list its host can ask to reload.
 */
interface Refreshable {
    fun onRefreshRequested()
}
