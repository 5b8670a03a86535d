/*
 * Declares a single refresh() call with no arguments and no result.
 */
package quaravio

interface Refreshable {
    fun refresh()
}
