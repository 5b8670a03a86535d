package viewmodel.factory

/**
 * A mutable [ExtrasHolder] to be used as builder.
 *
 * @constructor initialExtras initialExtras to be added to the builder.
 */
public class MutableExtras(initialExtras: Map<ExtrasHolder.Key<*>, Any?>) : ExtrasHolder() {

    public constructor(initialExtras: ExtrasHolder) : this(initialExtras.getExtras())
    public constructor() : this(EmptyExtras)

    override fun <T> get(key: Key<T>): T? {
        // The cast is unchecked, so a value stored under a key with the wrong type fails only
        // where the caller uses it.
        @Suppress("UNCHECKED_CAST")
        return getExtras()[key] as T?
    }

    public operator fun <T> set(key: Key<T>, t: T) {
        getExtras()[key] = t
    }

    /**
     * Entries are copied into this holder's own map, so later changes to the source holder or map
     * do not show here.
     */
    init {
        getExtras().putAll(initialExtras)
    }
}
