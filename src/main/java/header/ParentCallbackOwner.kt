package header

/**
 * A list that its hosting screen registers with.
 */
interface ParentCallbackOwner {
    fun setParentCallback(parentCallback: CooksnapListParentCallback)
}
