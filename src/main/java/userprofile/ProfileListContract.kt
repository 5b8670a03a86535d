package userprofile

/** A profile list's state for its search bar: the query and how many results it has. */
data class SearchResultsViewState(val query: String = "", val count: Int = 0)

/** The screen holding a profile list, told when the list's search changes. */
fun interface ParentCallback {
    fun onChildEvent()
}

/** A profile list that tells its holding screen ([ParentCallback]). */
interface ParentCallbackHolder {
    fun setParentCallback(parentCallback: ParentCallback)
}
