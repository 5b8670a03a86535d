/*
 * Supplies a decay spec that ignores the type converter and wraps the same float decay spec on
 * every call.
 */
package animation

internal class DecayAnimationSpecFactory<T>(
    private val floatDecaySpec: FloatDecaySpec
) : VectorizedAnimationSpecFactory<T> {
    override fun <V : AnimationVector> createSpec(typeConverter: TypeConverter<T, V>): VectorizedDecayAnimationSpec<V> {
        return VectorizedFloatDecaySpec<V>(floatDecaySpec)
    }
}
