package app.ui.event

import kotlinx.coroutines.channels.Channel

/**
 * Events are read through events; reset() belongs to the same contract.
 */
interface EventSource<Event> {
    val events: Channel<Event>
    fun reset()
}
