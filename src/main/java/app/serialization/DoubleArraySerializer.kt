/*
 * Serializes DoubleArray element by element with the Double serializer, and DoubleArrayBuilder
 * collects the decoded values.
 */
package app.serialization

import builtins.serializer
import encoding.CompositeDecoder
import encoding.CompositeEncoder
import serialization.KSerializer

internal object DoubleArraySerializer : PrimitiveArraySerializer<Double, DoubleArray, DoubleArrayBuilder>(
    Double.serializer()
), KSerializer<DoubleArray> {
    override fun readElement(
        decoder: CompositeDecoder,
        index: Int,
        builder: DoubleArrayBuilder,
        checkIndex: Boolean
    ) {
        // Values are appended in the order they arrive; index is passed only to the decoder.
        builder.append(decoder.decodeDoubleElement(descriptor, index))
    }

    override fun DoubleArray.toBuilder() = DoubleArrayBuilder(this)

    override fun writeContent(
        encoder: CompositeEncoder,
        content: DoubleArray,
        size: Int
    ) {
        // Writes the first size values at positions 0 to size - 1; for example, size 2 writes
        // content[0] and content[1].
        var it = 0
        while (it < size) {
            encoder.encodeDoubleElement(descriptor, it, content[it])
            it++
        }
    }

    override fun collectionSize(collection: DoubleArray): Int = collection.size

    override fun empty(): DoubleArray = DoubleArray(0)
}
