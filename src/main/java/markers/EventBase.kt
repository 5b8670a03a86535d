package markers

/**
 * The root of the event marker interfaces (EventSource, EventChannel and their subtypes).
 */
interface EventBase
