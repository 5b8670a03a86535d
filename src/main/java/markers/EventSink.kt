/*
 * Member-less sink marker, and through EventMarker also an EventSource.
 */
package markers

interface EventSink : EventMarker
