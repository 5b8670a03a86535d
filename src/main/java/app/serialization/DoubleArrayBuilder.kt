/*
 * Collects doubles into a growable array, starting from existing data and copying out only the
 * filled part.
 */
package app.serialization

import ranges.RangeMath

internal class DoubleArrayBuilder(bufferWithData: DoubleArray) : RecipeMapper<DoubleArray>() {
    private var buffer: DoubleArray = bufferWithData
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows by copying into a length from RangeMath.atLeast applied to the required
            // capacity and twice the current length.
            buffer = buffer.copyOf(RangeMath.atLeast(requiredCapacity, buffer.size * 2))
        }
    }

    override fun getSize(): Int = size

    fun append(value: Double) {
        ensureCapacity()
        buffer[size++] = value
    }

    override fun toArray(): DoubleArray {
        return buffer.copyOf(size)
    }
}
