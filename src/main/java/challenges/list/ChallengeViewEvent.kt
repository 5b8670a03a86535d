/*
 * The only row event is a tap, which carries the tapped challenge.
 */
package challenges.list

import com.torvera.android.entity.challenges.Challenge

sealed class ChallengeViewEvent {
    data class OnChallengeClicked(val challenge: Challenge) : ChallengeViewEvent()
}
