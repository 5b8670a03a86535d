/*
 * Supplies an EventPipelinesRegistrar whose register call leaves the pipelines untouched.
 */
package app.events

class DefaultEventPipelinesRegistrar : EventPipelinesRegistrar {
    override fun register(eventPipelines: EventPipelines) {
        // No-op
    }
}
