package app.search6

object WordPrefixSearch {

    /**
     * Returns the index within this string of a word that starts with [prefix], ignoring case, or -1 if there is none.
     *
     * If [prefix] contains more than one word, the index of the first occurrence of the whole [prefix] is returned.
     * If several words start with [prefix], the last of them is used.
     *
     * Generally, if: "this is his world" is passed to `indexOfWordPrefix("hi")` we want this method to return the index in this string of the word `his`.
     */
    fun String.indexOfWordPrefix(prefix: String): Int {
        // A prefix containing a space is matched as one substring anywhere in the string, even
        // mid-word, not only at a word start.
        if (prefix.split(" ").size > 1) {
            return this.indexOf(prefix, startIndex = 0, ignoreCase = true)
        }
        var result = -1
        var offset = 0
        // Each match overwrites the last, so the final matching word wins; an empty prefix matches
        // every word.
        split(" ").forEach {
            if (it.startsWith(prefix, ignoreCase = true)) {
                result = offset
            }
            offset += it.length + 1
        }
        return result
    }

    /**
     * Returns `true` if this string contains a word starting with [prefix].
     *
     * @see [indexOfWordPrefix]
     */
    fun String.containsWordPrefix(prefix: String): Boolean =
        indexOfWordPrefix(prefix) != -1
}
