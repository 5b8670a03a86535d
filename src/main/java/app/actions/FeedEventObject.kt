/*
 * Plain object subtype of FeedEvent, so its toString uses the default identity form.
 */
package app.actions

object FeedEventObject : FeedEvent()
