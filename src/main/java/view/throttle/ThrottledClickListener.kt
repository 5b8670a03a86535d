/*
 * Forwards a click only when enough time has passed since the last forwarded click, measured by
 * the injected millis provider.
 */
package view.throttle

import android.view.View
import org.joda.time.DateTimeUtils

/**
 * A click listener that ignores clicks arriving within [intervalInMs] of the last handled click.
 */
class ThrottledClickListener(
    private val intervalInMs: Long = 700L,
    private val millisProvider: DateTimeUtils.MillisProvider = DateTimeUtils.SYSTEM_MILLIS_PROVIDER,
    private val listenerCallback: View.OnClickListener,
) : View.OnClickListener {
    /**
     * Starting at 0 lets the first click through whenever the clock reads at least the interval.
     */
    private var lastClickTime: Long = 0L

    public override fun onClick(v: View?) {
        val currentTimeInMs: Long = millisProvider.getMillis()
        val elapsedTimeInMs: Long = currentTimeInMs - lastClickTime
        // Dropped clicks do not move the window. With a 700 ms interval and a click handled at
        // 1000, a click at 1500 is ignored and one at 1700 is forwarded.
        if (elapsedTimeInMs >= intervalInMs) {
            lastClickTime = currentTimeInMs
            listenerCallback.onClick(v)
        }
    }
}
