package app.follow

/**
 * The one-off effects a FollowViewModel's effects flow carries.
 */
sealed class FollowViewEffect
