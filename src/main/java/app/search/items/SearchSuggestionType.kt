/*
 * Enum whose constants each carry a string key used for lookup.
 */
package app.search.items

enum class SearchSuggestionType(val key: String)  {
    SUGGEST("suggest"),
    REPLACE("replace");

    companion object {
        /**
         * Linear scan over values; a null or unmatched key yields null instead of throwing.
         */
        fun fromKey(key: String?): SearchSuggestionType? = values().firstOrNull { it.key == key }
    }
}
