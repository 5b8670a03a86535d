package query

/**
 * A typed search query as its words, with the spacing between them normalised.
 */
data class ParsedQuery(val words: List<String>)

fun String.parseQuery(): ParsedQuery = ParsedQuery(trim().split(Regex("\\s+")).filter(String::isNotEmpty))

fun ParsedQuery.formatQuery(): String = words.joinToString(" ")

/**
 * The included ingredients written after the query words, each after a space: ["egg", "leek"] gives " egg leek".
 */
fun List<String>.formatFilterKeywords(): String = joinToString(separator = " ", prefix = " ")
