package serialization

/**
 * Both directions allow null, so callers must handle a missing value either way.
 */
interface Serializer<T: Any> {
    fun serialize(value: T): String?
    fun deserialize(serializedValue: String?): T?
}
