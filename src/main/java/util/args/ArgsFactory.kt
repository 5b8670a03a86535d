package util.args

fun empty() = Args()

/**
 * Keeps every argument, nulls included, in the order given.
 */
fun of(vararg parameters: Any?) = Args(parameters.toList())
