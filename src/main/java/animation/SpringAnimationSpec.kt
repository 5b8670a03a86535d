/*
 * Animates vectors with a spring by handing every query (duration, value, velocity, end velocity
 * and whether it is infinite) to a float animation spec built from spring animations. The public
 * constructor derives those animations from the damping ratio, stiffness and visibility threshold,
 * then passes them to the private one.
 */
package animation

class SpringAnimationSpec<V : AnimationVector> private constructor(
    private val dampingRatio: Float,
    private val stiffness: Float,
    anims: Animations
) : VectorizedFiniteAnimationSpec<V> {
    /**
     * Built once per instance, so every query reuses the same delegate holding the given
     * animations.
     */
    private val vectorizedSpring = VectorizedFloatAnimationSpec<V>(anims)

    /**
     * Creates a [SpringAnimationSpec] that uses the given spring constants ([dampingRatio]
     * and [stiffness]) together with [visibilityThreshold].
     */
    constructor(
        dampingRatio: Float,
        stiffness: Float,
        visibilityThreshold: V
    ) : this(dampingRatio, stiffness, createSpringAnimations(visibilityThreshold, dampingRatio, stiffness))

    /**
     * Delegated like the other queries, so this spec is infinite exactly when the wrapped spec
     * reports it is.
     */
    override fun isInfinite(): Boolean = vectorizedSpring.isInfinite()

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        return vectorizedSpring.getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return vectorizedSpring.getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        return vectorizedSpring.getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        return vectorizedSpring.getEndVelocity(initialValue, targetValue, initialVelocity)
    }
}
