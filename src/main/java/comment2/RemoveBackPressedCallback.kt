package comment2

/**
 * Data-free singleton effect; a data object gives it readable equality and toString.
 */
data object RemoveBackPressedCallback : CommentEffect()
