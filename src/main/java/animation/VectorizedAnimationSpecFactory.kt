/*
 * Contract for producing a vectorized decay spec from a type converter for T.
 */
package animation

interface VectorizedAnimationSpecFactory<T> {
    fun <V : AnimationVector> createSpec(typeConverter: TypeConverter<T, V>): VectorizedDecayAnimationSpec<V>
}
