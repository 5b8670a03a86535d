package app.extensions

/**
 * The first string of the list, or "" when it is empty.
 */
fun List<String>.firstOrEmpty(): String = firstOrNull().orEmpty()
