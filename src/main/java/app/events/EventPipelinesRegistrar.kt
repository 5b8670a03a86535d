/*
 * Defines a single hook, register, that receives the shared EventPipelines instance.
 */
package app.events

interface EventPipelinesRegistrar {
    fun register(eventPipelines: EventPipelines)
}
