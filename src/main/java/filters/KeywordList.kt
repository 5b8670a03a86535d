package filters

/**
 * The keywords of a submitted filter query: split at commas (also the Japanese and full-width
 * ones), each trimmed, blanks dropped; "egg, green onion," gives ["egg", "green onion"].
 */
fun String.toKeywordList(): List<String> = split(',', '、', '，').map(String::trim).filter(String::isNotEmpty)
