package app.ui.event

import channel.EventProducer

/**
 * Events are read through getEvents(); reset() belongs to the same contract.
 */
interface EventSource<Event : ImageEditor2Args> {
    fun getEvents(): EventProducer<Event>
    fun reset()
}
