package app.pullrefresh

import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow

/**
 * Contains all of the necessary state modifications and animation work for pull-refresh.
 *
 * @param animationScope Used for animating the pull-refresh indicator offset.
 * @param onRefreshState Holds the lambda that is run when a pull past the threshold is released.
 * @param refreshingOffset the offset for the indicator in its refreshing state.
 * @param threshold the pull distance (in pixels) that corresponds to the pull fraction of `1f`.
 */
class PullRefreshState internal constructor(
    private val animationScope: CoroutineScope,
    private val onRefreshState: State<() -> Unit>,
    refreshingOffset: Float,
    threshold: Float,
) {
    /**
     * The indicator moves at half the finger's travel. A raw pull of 240px gives a pull distance
     * of 120px, so the finger must travel twice the threshold to trigger a refresh.
     */
    private val pullDistance = derivedStateOf { rawPullDistance * DRAG_MULTIPLIER }

    /**
     * The amount of progress towards refreshing, where `1f` corresponds to a full pull.
     *
     * [refreshing] is not influenced by the pull amount, and thus this will always be `0f` when
     * [refreshing] becomes true.
     */
    val progress: Float get() = pullDistance.value / refreshThreshold

    /**
     * Whether a refresh is occurring.
     */
    var refreshing: Boolean by mutableStateOf(false)
        private set

    internal var position: Float by mutableFloatStateOf(0f)
        private set
    private var rawPullDistance: Float by mutableFloatStateOf(0f)
        private set

    /**
     * Held as state so that progress and the indicator position follow threshold changes made by
     * setThreshold.
     */
    private var refreshThreshold: Float by mutableFloatStateOf(threshold)
    private var refreshingOffset: Float by mutableFloatStateOf(refreshingOffset)

    /**
     * The refresh threshold in pixels.
     */
    val threshold: Float get() = refreshThreshold

    /**
     * Serializes indicator animations. Each new mutate cancels the one running, so the latest
     * target wins.
     */
    private val mutatorMutex = MutatorMutex()

    /**
     * Sets the refresh threshold.
     */
    fun setThreshold(threshold: Float) {
        refreshThreshold = threshold
    }

    /**
     * Dispatch the given [pullDelta], from a touch scroll, to this [PullRefreshState].
     *
     * @param pullDelta the pixels the container is pulled by.
     *
     * @return the amount of the provided [pullDelta] that was consumed by this [PullRefreshState].
     */
    fun dispatchPull(pullDelta: Float): Float {
        // While refreshing, nothing is consumed, so the whole delta stays with the scrolling
        // content.
        if (refreshing) return 0f

        // The pull never goes below zero. With raw 10 and delta -30, the result is 0 and only -10
        // is consumed. The other -20 is left for the content.
        val newOffset = (rawPullDistance + pullDelta).coerceAtLeast(0f)
        val dragConsumed = newOffset - rawPullDistance
        rawPullDistance = newOffset
        position = calculateIndicatorPosition()
        return dragConsumed
    }

    /**
     * Dispatch the given [velocity] from a touch scroll release, to this [PullRefreshState].
     *
     * If [refreshing] is true, the call is no-op and `0f` is returned.
     * Otherwise [onRefreshState]'s lambda is invoked if the pull went past the threshold, an animation
     * of [position] to `0f` begins and the pull is reset.
     *
     * @param velocity the velocity of the touch scroll release, in pixels per second
     * @return `0f` if nothing was pulled or the fling is upwards, else [velocity].
     */
    fun onRelease(velocity: Float): Float {
        if (refreshing) {
            // we're already refreshing, do nothing
            return 0f
        }

        // Strictly greater, so a pull that ends exactly at the threshold does not refresh. This is
        // read before the pull is reset below.
        if (pullDistance.value > refreshThreshold) {
            onRefreshState.value.invoke()
        }

        // start closing the indicator
        animateIndicatorTo(0f)
        // no velocity is consumed if nothing was pulled or the fling goes up
        val velocityConsumed = if (rawPullDistance == 0f || velocity < 0) 0f else velocity
        // Reset only after velocityConsumed has read rawPullDistance, because a zero pull must
        // consume no velocity.
        rawPullDistance = 0f
        return velocityConsumed
    }

    /**
     * Updates [refreshing], resets the pull and animates the position to [refreshingOffset] when
     * refreshing or to `0f` otherwise. Nothing happens if [refreshing] already has the given value.
     */
    internal fun setRefreshing(refreshing: Boolean) {
        // Does nothing when the value is unchanged. It runs after every composition, so this stops
        // the animation from restarting each frame.
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing
            rawPullDistance = 0f
            animateIndicatorTo(if (refreshing) this.refreshingOffset else 0f)
        }
    }

    /**
     * Sets the position that the indicator will be displayed at when it is [refreshing].
     */
    internal fun setRefreshingOffset(refreshingOffset: Float) {
        if (this.refreshingOffset == refreshingOffset) return
        this.refreshingOffset = refreshingOffset
        // if we're already refreshing, animate to it
        if (refreshing) {
            animateIndicatorTo(refreshingOffset)
        }
    }

    /**
     * Animate the position offset to the given amount. Any value including (>|<) 0 can be provided to animate
     * the position offset to.
     */
    private fun animateIndicatorTo(offset: Float) = animationScope.launch {
        // Starts from the current position, so a running animation is picked up where it stopped,
        // not from a fixed origin.
        mutatorMutex.mutate {
            animate(position, offset) { value, _ ->
                position = value
            }
        }
    }

    /**
     * Past the threshold, movement slows down. With threshold 100 and pull distance 200, progress
     * is 2 and the overshoot is 1. The limited value is 1 - 1/4 = 0.75, so the position is 175.
     * The overshoot is capped at 2, which gives 2 - 4/4 = 1, so the position never goes past twice
     * the threshold.
     */
    private fun calculateIndicatorPosition(): Float = when {
        // If we're less than the threshold, the position is equal to the pull distance
        pullDistance.value <= refreshThreshold -> pullDistance.value
        else -> {
            // How far over the threshold we've pulled as a percentage.
            val overThresholdPercentage = (
                (abs(progress) - 1f)
                    .coerceAtLeast(0f)
                    .coerceAtMost(MAX_OVER_THRESHOLD_PERCENTAGE)
                )
            // Limited pull amount, between 0f and 1f.
            val limitedPullPercentage = overThresholdPercentage - (overThresholdPercentage.pow(2) / 4)
            val extraOffset = refreshThreshold * limitedPullPercentage
            refreshThreshold + extraOffset
        }
    }

    /**
     * DRAG_MULTIPLIER halves the drag. MAX_OVER_THRESHOLD_PERCENTAGE caps the overshoot fed into
     * the easing curve of calculateIndicatorPosition.
     */
    companion object {
      /**
       * The factor applied to the drag amount in order to limit the pull to a maximum distance.
       */
      private const val DRAG_MULTIPLIER = 0.5f
      /**
       * Max percentage of pull over the refresh offset to apply pull-refresh effects (parallax) for.
       * Anything over will create no extra parallax.
       */
      private const val MAX_OVER_THRESHOLD_PERCENTAGE = 2f
    }
}
