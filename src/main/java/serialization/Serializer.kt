package serialization

/**
 * Turns a stored value into its text and back; a reader answers its default for stored JSON null.
 */
interface Serializer<T: Any> {
    fun serialize(value: T): String
    fun deserialize(serializedValue: String): T
}
