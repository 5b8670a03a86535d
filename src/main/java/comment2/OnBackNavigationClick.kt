package comment2

/**
 * Back-navigation action carrying one flag, isComingFromPushNotification, for handlers to branch
 * on.
 */
data class OnBackNavigationClick(val isComingFromPushNotification: Boolean) : CommentAction()
