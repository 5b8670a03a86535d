/*
 * Member-less channel marker with a nested sub-channel marker, both EventBase.
 */
package markers

interface EventChannel : EventBase {
    interface EventSubChannel : EventBase
}
