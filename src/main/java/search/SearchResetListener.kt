package search

/** A list whose search the holding screen can reset. */
interface SearchResetListener {
    fun onSearchReset()
}
