/*
 * Feed event carrying one flag; two instances are equal when showBadge matches.
 */
package app.actions

data class NetworkFeedStateUpdated(val showBadge: Boolean) : FeedEvent()
