/*
 * Converts values between sp and dp with a piecewise-linear lookup table of paired sample points,
 * in either direction. The constructor checks the two arrays. spToDp and dpToSp both call the
 * shared convert, with the two arrays in swapped roles. Equality, hashing and text form follow the
 * array contents, so two converters built from equal tables act the same.
 */
package fontscale

import androidx.compose.ui.unit.fontscaling.MathUtils
import java.util.Arrays

class FontScaleConverter(
    private val fromSpValues: FloatArray,
    private val toDpValues: FloatArray
) : ScaleConverter {

    init
    {
        // Each index pairs one sp sample with one dp sample. The binarySearch in convert also
        // assumes each array is sorted ascending, which this check does not test.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun spToDp(sp: Float) = convert(sp, fromSpValues, toDpValues)

    /**
     * Searches the dp table and reads the sp table, so the inverse is only consistent when both
     * arrays rise together.
     */
    override fun dpToSp(dp: Float) = convert(dp, toDpValues, fromSpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (other !is FontScaleConverter) {
            return false
        }
        return Arrays.equals(fromSpValues, other.fromSpValues) && Arrays.equals(toDpValues, other.toDpValues)
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(fromSpValues) * 31 + Arrays.hashCode(toDpValues)
    }

    override fun toString(): String {
        val fromSp = Arrays.toString(fromSpValues)
        val toDp = Arrays.toString(toDpValues)
        return "FontScaleConverter{fromSpValues=$fromSp, toDpValues=$toDp}"
    }

    companion object {
        private fun convert(
            sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray
        ): Float {
            // The lookup runs on the magnitude and the sign is put back at the end, so a negative
            // input mirrors the positive curve. With fromSp [10, 20] and toDp [15, 25], -15 sp
            // gives -20 dp, and 0 gives 0.
            val from = Math.abs(sourceValue)
            val sign = Math.signum(sourceValue)
            val index = Arrays.binarySearch(sourceValues, from)
            val target: Float
            if (index >= 0) {
                target = targetValues[index]
            } else {
                // No exact match: binarySearch returned -(insertion point) - 1
                val upperIndex = -(index + 1)
                val lowerIndex = upperIndex - 1
                // This branch is reached only above every sample. With the table above, 30 sp gets
                // insertion point 2 and lowerIndex 1, and returns 30 * (25 / 20) = 37.5.
                // sourceValue keeps its own sign here.
                if (lowerIndex >= sourceValues.size - 1) {
                    // Past the end of the table: scale by the ratio of the last entry
                    val lastSource = sourceValues[sourceValues.size - 1]
                    val lastTarget = targetValues[sourceValues.size - 1]
                    if (lastSource == 0.0f) {
                        return 0.0f
                    }
                    return sourceValue * (lastTarget / lastSource)
                }
                val sourceLow: Float
                val sourceHigh: Float
                val targetLow: Float
                val targetHigh: Float
                if (lowerIndex == -1) {
                    // Below the first entry: interpolate from zero
                    sourceLow = 0.0f
                    sourceHigh = sourceValues[0]
                    targetLow = 0.0f
                    targetHigh = targetValues[0]
                } else {
                    sourceLow = sourceValues[lowerIndex]
                    sourceHigh = sourceValues[upperIndex]
                    targetLow = targetValues[lowerIndex]
                    targetHigh = targetValues[upperIndex]
                }
                // Maps linearly from the bracketing source pair to the target pair. 15 sp lies
                // halfway between 10 and 20 and yields 20. 5 sp uses the zero pair and yields 7.5.
                target = MathUtils.constrainedMap(targetLow, targetHigh, sourceLow, sourceHigh, from)
            }
            return sign * target
        }
    }
}
