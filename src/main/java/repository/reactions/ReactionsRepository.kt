/*
 * Wraps the reaction and reacters APIs, using ReactionsMapper to turn domain inputs into API
 * arguments and API responses back into domain types. Each method makes one suspend API request,
 * and nothing here catches failures, so they reach the caller.
 */
package repository.reactions

import app.mapper.ReactionsMapper
import app.openapi.ReactionApi
import app.openapi.ReactersApi
import com.torvera.android.entity.reactions.ReactersExtraInfo
import com.torvera.android.entity.reactions.ReactersInfo
import com.torvera.android.entity.reactions.ReactionResourceType

class ReactionsRepository(
    private val reactersApi: ReactersApi,
    private val reactionsApi: ReactionApi,
    private val reactionsMapper: ReactionsMapper
) {
    /**
     * The target id comes from the resource type itself, and deletion below builds the same type,
     * id and body arguments.
     */
    suspend fun addReaction(reaction: String, resourceType: ReactionResourceType) {
        reactionsApi.createReaction(
            reactionsMapper.toReactionResourceTypeDTO(resourceType),
            resourceType.targetId.toLong(),
            reactionsMapper.toReactionRequestBody(reaction)
        )
    }

    suspend fun removeReaction(reaction: String, resourceType: ReactionResourceType) {
        reactionsApi.deleteReaction(
            reactionsMapper.toReactionResourceTypeDTO(resourceType),
            resourceType.targetId.toLong(),
            reactionsMapper.toReactionRequestBody(reaction)
        )
    }

    suspend fun getReacters(
        reaction: String,
        resourceType: ReactionResourceType,
        resourceId: String,
        cursor: String
    ): ReactersInfo {
        // Unlike the other methods, the id here comes from resourceId, and String.toLong throws
        // NumberFormatException if it is not a decimal number.
        return reactersApi.getReacters(
            reactionsMapper.toReactionResourceTypeDTO(resourceType),
            resourceId.toLong(),
            reaction,
            cursor
        ).let { reactionsMapper.toReactersInfo(it) }
    }

    suspend fun getReactionsList(resourceType: ReactionResourceType): ReactersExtraInfo {
        // Calls the two-argument getReacters form, with no reaction or cursor, and maps the result
        // to ReactersExtraInfo.
        return reactersApi.getReacters(
            reactionsMapper.toReactionResourceTypeDTO(resourceType),
            resourceType.targetId.toLong()
        ).let {
            reactionsMapper.toReactersExtraInfo(it)
        }
    }
}
