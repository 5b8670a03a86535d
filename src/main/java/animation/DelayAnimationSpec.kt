package animation

/**
 * For example, with delayMillis = 300 the value switches to targetValue at playTimeNanos
 * 300_000_000.
 */
class DelayAnimationSpec<V : AnimationVector>(
    override val delayMillis: Int
) : VectorizedDurationBasedAnimationSpec<V> {

    // Holds the initial value until the delay has elapsed, then jumps to the target value.
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        if (playTimeNanos < (delayMillis * 1e6).toLong()) {
            initialValue
        } else {
            targetValue
        }

    /**
     * Velocity never changes; the initial velocity is returned at every play time.
     */
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        initialVelocity

    /**
     * Reports zero duration; the wait comes only from delayMillis.
     */
    override val durationMillis: Int
        get() = 0
}
