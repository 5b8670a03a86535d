/*
 * Member-less marker placing event sources under EventBase.
 */
package markers

interface EventSource : EventBase
