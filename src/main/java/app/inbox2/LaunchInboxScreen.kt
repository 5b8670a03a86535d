/*
 * Data-free InboxAction singleton; one shared instance serves every launch.
 */
package app.inbox2

object LaunchInboxScreen : InboxAction()
