/*
 * Turns a feed item's extra payload into a challenges collection, using the caller's compose id as
 * its id and ChallengeMapper for each challenge.
 */
package app.mapper

import com.torvera.android.entity.feed.FeedChallengesCollection
import com.torvera.android.openapi.data.FeedChallengesCollectionDTO
import com.torvera.android.openapi.data.FeedItemExtraDTO

class FeedChallengesCollectionMapper(
    private val challengeMapper: ChallengeMapper,
) {
    fun mapFeedChallengesCollection(dataDto: FeedItemExtraDTO?, composeId: String): FeedChallengesCollection {
        // The payload must be a non-null FeedChallengesCollectionDTO or this cast throws; the
        // smart cast then lets the with block read title and challenges directly.
        dataDto as FeedChallengesCollectionDTO
        return with(dataDto) {
            FeedChallengesCollection(
                id = composeId,
                title = title,
                challenges = challenges.map {
                    challengeMapper.mapChallenge(it)
                },
            )
        }
    }
}
