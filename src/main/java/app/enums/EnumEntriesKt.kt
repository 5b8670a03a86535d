package app.enums

/**
 * Returns a new [EnumEntries] instance - the list-like object backed by the given [entries] array.
 *
 * @see EnumEntries
 */
public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
