/*
 * Declares the single callback through which hall-of-fame view events reach a handler.
 */
package halloffame.view

import com.torvera.android.premium.halloffame.HallOfFameViewEvent

internal interface HallOfFameEventHandler {
    fun handleViewEvent(viewEvent: HallOfFameViewEvent)
}
