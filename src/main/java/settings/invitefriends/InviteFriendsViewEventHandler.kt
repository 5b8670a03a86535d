package settings.invitefriends

/** Receives the invite-friends screen's events. */
internal interface InviteFriendsViewEventHandler {
    fun onViewEvent(viewEvent: InviteFriendsViewEvent)
}
