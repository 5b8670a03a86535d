package header

/**
 * The own cooksnaps list's header: how many cooksnaps it holds and the query they are filtered by.
 */
data class CooksnapListState(val count: Int, val query: String)
