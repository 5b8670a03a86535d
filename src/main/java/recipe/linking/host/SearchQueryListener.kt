/*
 * Contract for receiving each changed search query string.
 */
package recipe.linking.host

interface SearchQueryListener {

    fun onQueryChanged(query: String)
}
