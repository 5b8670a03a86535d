/*
 * Member-less marker that is also an EventSource.
 */
package markers

interface EventMarker : EventSource
