package tabs

import android.view.View
import androidx.core.view.isInvisible

/**
 * Shows and hides a tab bar and the divider under it, fading them in and out (or at once, without animation);
 * the space they take stays in the layout.
 */
class TabVisibilityHelper(private val tabBar: View, private val divider: View) {

    fun show(animate: Boolean, delay: Long = SHOW_DELAY_MS) = fade(visible = true, animate, delay)

    fun hide(animate: Boolean) = fade(visible = false, animate, 0L)

    /** Stops a fade under way and leaves both views fully opaque, in whatever visibility they have. */
    fun reset() {
        listOf(tabBar, divider).forEach { view ->
            view.animate().cancel()
            view.alpha = 1f
        }
    }

    private fun fade(visible: Boolean, animate: Boolean, delay: Long) {
        listOf(tabBar, divider).forEach { view ->
            view.animate().cancel()
            if (!animate) {
                view.alpha = 1f
                view.isInvisible = !visible
                return@forEach
            }
            if (visible && view.isInvisible) {
                view.alpha = 0f
                view.isInvisible = false
            }
            view.animate()
                .alpha(if (visible) 1f else 0f)
                .setStartDelay(delay)
                .setDuration(FADE_DURATION_MS)
                .withEndAction { if (!visible) view.isInvisible = true }
        }
    }

    private companion object {
        const val SHOW_DELAY_MS = 300L
        const val FADE_DURATION_MS = 200L
    }
}
