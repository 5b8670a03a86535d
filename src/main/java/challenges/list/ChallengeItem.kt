/*
 * List rows: either a section header with a state and its total count, or a single challenge.
 */
package challenges.list

import com.torvera.android.entity.challenges.Challenge
import com.torvera.android.entity.challenges.ChallengeState

internal sealed class ChallengeItem {
    data class Section(val count: Int, val challengeState: ChallengeState) : ChallengeItem()
    data class Item(val challenge: Challenge) : ChallengeItem()
}
