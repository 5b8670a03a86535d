package app.enums

/**
 * The [EnumEntries] is a [List]-like collection providing access to all constants of the specified [E] enum class.
 * The particular feature of an [EnumEntries] instance is that it has a constant iteration order.
 *
 * Use the [enumEntries] function to obtain an [EnumEntries] instance for an enum class.
 *
 * @param E the enum class of which constants are stored in this collection.
 */
public sealed interface EnumEntries<E : Enum<E>> : List<E>
