/*
 * Receives view events raised by list rows; the list view model implements it.
 */
package challenges.list

internal interface ChallengeItemEventListener {
    fun onViewEvent(viewEvent: ChallengeViewEvent)
}
