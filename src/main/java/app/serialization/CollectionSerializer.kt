/*
 * Gives collection serializers one decoding path that fills a builder and then converts it to the
 * result, optionally starting from a previous collection. Subclasses supply sizing, iteration,
 * builder conversion and element reading. The public deserialize picks the builder; readCollection
 * then either reads all elements at once when the decoder allows sequential decoding, or loops
 * over element indexes until DECODE_DONE.
 */
package app.serialization

import encoding.CompositeDecoder
import encoding.Decoder
import serialization.KSerializer

internal sealed class CollectionSerializer<Element, Collection, Builder> : KSerializer<Collection> {

    protected abstract fun collectionSize(collection: Collection): Int

    protected abstract fun collectionIterator(collection: Collection): Iterator<Element>

    protected abstract fun createBuilder(): Builder

    protected abstract fun Builder.builderSize(): Int

    protected abstract fun Builder.setBuilderSize(size: Int)

    protected abstract fun Builder.toResult(): Collection

    protected abstract fun Collection.toBuilder(): Builder

    protected abstract fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: Builder,
        checkIndex: Boolean = true
    )

    protected abstract fun readAllElements(
        decoder: CompositeDecoder,
        builder: Builder,
        startIndex: Int,
        size: Int
    )

    private fun decodeSize(
        decoder: CompositeDecoder,
        builder: Builder,
    ): Int {
        // Reads the element count and hands it to the builder before returning it.
        val size = decoder.decodeCollectionSize(descriptor)
        builder.setBuilderSize(size)
        return size
    }

    override fun deserialize(decoder: Decoder): Collection = deserialize(decoder, null)

    public fun deserialize(decoder: Decoder, previous: Collection?): Collection {
        return decoder.readCollection(previous?.toBuilder() ?: createBuilder())
    }

    private fun Decoder.readCollection(builder: Builder): Collection {
        // Elements already in the builder, such as those from a previous collection, shift new
        // indexes: with 3 existing, decoded index 0 lands at position 3.
        val size = builder.builderSize()
        val constructor = beginStructure(descriptor)
        if (constructor.decodeSequentially()) {
            readAllElements(constructor, builder, size, decodeSize(constructor, builder))
        } else {
            while (true) {
                val index = constructor.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                readElement(constructor, size + index, builder)
            }
        }
        // The structure is ended before the builder becomes the result.
        constructor.endStructure(descriptor)
        return builder.toResult()
    }
}
