/*
 * Single entry point through which every InboxEvent is passed on.
 */
package app.inbox2

interface InboxEventHandler {
    fun onEvent(event: InboxEvent)
}
