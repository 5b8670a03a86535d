package app.reactionslist

/**
 * User actions coming from a row: ReacterClicked or FollowButtonClicked.
 */
sealed class ReactersViewEvent
