package com.sellevik.android.recipe.search.utils.extensions

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

/**
 * Shows the view and, when [animated], fades it from its current alpha to opaque; [onEnd] runs
 * once it is fully shown.
 */
fun View.fadeIn(animated: Boolean, duration: Long = 300, onEnd: (() -> Unit)? = null) {
    visibility = View.VISIBLE
    if (animated) {
        animate().alpha(1f).setDuration(duration).withEndAction { onEnd?.invoke() }
    } else {
        alpha = 1f
        onEnd?.invoke()
    }
}

/**
 * Shows the view and slides it up into place from [distance] pixels below; [onEnd] runs once it
 * is in place.
 */
fun View.slideIn(
    distance: Float,
    duration: Long = 300,
    delay: Long = 0,
    interpolator: Interpolator = DecelerateInterpolator(),
    onEnd: (() -> Unit)? = null
) {
    visibility = View.VISIBLE
    translationY = distance
    animate().translationY(0f).setDuration(duration).setStartDelay(delay).setInterpolator(interpolator)
        .withEndAction { onEnd?.invoke() }
}
