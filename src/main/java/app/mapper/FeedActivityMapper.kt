/*
 * Converts one feed activity DTO into a FeedActivity entity, using the extra data that comes with
 * a page of feed items. The actor is looked up by cache key among the extra data entries and is
 * marked as followed when its id is in the followee list. The subject and via references go
 * through the item mapper with the same extra data. A Comment reached through via takes the
 * resolved actor as its user, and a missing verb becomes UNKNOWN.
 */
package app.mapper

import app.openapi.adapters.cacheKey
import com.torvera.android.entity.Comment
import com.torvera.android.entity.User
import com.torvera.android.entity.feed.FeedActivity
import com.torvera.android.entity.feed.FeedActivityVerb
import com.torvera.android.openapi.data.FeedActivityDTO
import com.torvera.android.openapi.data.FeedItemsResultExtraDTO
import com.torvera.android.openapi.data.FeedUserDTO
import org.joda.time.DateTime

class FeedActivityMapper(
    private val userMapper: FeedCookMapper,
    private val feedDataReferenceMapper: FeedItemMapper4,
) {
    private fun toVerb(verb: FeedActivityDTO.Verb) = when (verb) {
        FeedActivityDTO.Verb.PUBLISHED -> FeedActivityVerb.PUBLISHED
        FeedActivityDTO.Verb.COMMENTED -> FeedActivityVerb.COMMENTED
        FeedActivityDTO.Verb.ATTACHED -> FeedActivityVerb.ATTACHED
        FeedActivityDTO.Verb.SUGGESTED -> FeedActivityVerb.SUGGESTED
        FeedActivityDTO.Verb.COOKSNAPPED -> FeedActivityVerb.COOKSNAPPED
        FeedActivityDTO.Verb.FOLLOWED -> FeedActivityVerb.FOLLOWED
        FeedActivityDTO.Verb.REACTED -> FeedActivityVerb.REACTED
        FeedActivityDTO.Verb.CONTRIBUTED -> FeedActivityVerb.CONTRIBUTED
        else -> FeedActivityVerb.UNKNOWN
    }

    /**
     * Returns null when no entry matches the id or when the match is not a FeedUserDTO. Each
     * followee id is converted with toLong before the comparison, so an entry "42" marks the user
     * with id 42 as followed.
     */
    private fun findUser(extraData: FeedItemsResultExtraDTO, id: String?): User? =
        extraData.data.find { it.cacheKey() == id }
            .let { it as? FeedUserDTO }
            ?.let {
                val hasRelation = extraData.followeeUserIds.map { user -> user.toLong() }.contains(it.id)
                userMapper.toUserFromFeedUser(it, isFollowedByUser = hasRelation)
            }

    fun toFeedActivity(extraData: FeedItemsResultExtraDTO, feedActivityDto: FeedActivityDTO) =
        feedActivityDto.run {

            val actingUser = findUser(extraData, actor?.cacheKey())
            val subject = subject?.let { feedDataReferenceMapper.mapFeedItem(it, extraData) }
            val via = via?.let { feedDataReferenceMapper.mapFeedItem(it, extraData) }
            val viaOrRecipe = when {
                // Only a Comment taken from via gets its user replaced by the acting user. Other
                // via items, and any item when the actor was not found, pass through unchanged.
                via is Comment && actingUser != null -> via.copy(user = actingUser)
                else -> via
            }

            FeedActivity(
                actingUser,
                subject,
                viaOrRecipe,
                verb?.let { toVerb(it) } ?: FeedActivityVerb.UNKNOWN,
                DateTime(occurredAt),
            )
        }
}
