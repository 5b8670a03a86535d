package premiumreferral

/** The referral dialog's buttons. */
sealed class ReferralAction {
    object Primary : ReferralAction()
    object Secondary : ReferralAction()
}

/** The referral dialog's steps, taken once each: close, or open the screen [Navigate.destination]. */
sealed class ReferralEvent {
    object Dismiss : ReferralEvent()
    data class Navigate(val destination: Int) : ReferralEvent()
}

/** What the referral dialog says: an invitation to invite friends, or the reward for a friend who joined. */
sealed class ReferralState {
    object Invite : ReferralState()
    object Reward : ReferralState()
}
