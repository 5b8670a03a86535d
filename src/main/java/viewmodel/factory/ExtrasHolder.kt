/*
 * Key-typed bag of extra values backed by one mutable map, which getExtras exposes for writing.
 * Equality, hashing and toString all derive from that map. Reads go through the abstract get, and
 * EmptyExtras returns null for every key.
 */
package viewmodel.factory

public abstract class ExtrasHolder {

    public interface Key<T>

    private val extras = mutableMapOf<Key<*>, Any?>()

    public abstract operator fun <T> get(key: Key<T>): T?

    public object EmptyExtras : ExtrasHolder() {
        override fun <T> get(key: Key<T>): T? = null
    }

    public fun getExtras(): MutableMap<Key<*>, Any?> = extras

    override fun equals(other: Any?): Boolean =
        other is ExtrasHolder && extras == other.extras

    override fun hashCode(): Int =
        extras.hashCode()

    override fun toString(): String =
        "CreationExtras(extras=$extras)"

    public companion object
}
