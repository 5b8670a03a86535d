/*
 * Member-less listener marker, and through EventMarker also an EventSource.
 */
package markers

interface EventListener : EventMarker
