package com.sellevik.android.recipe.search.chat_detail

import com.sellevik.android.recipe.search.data.models.Chat
import com.sellevik.android.recipe.search.data.models.FollowState
import com.sellevik.android.recipe.search.http.ApiResponse
import io.reactivex.functions.Function
import kotlin.Pair

/**
 * Relationship Pair Mapper
 * 
 * Pairs chat response with follow state response
 * 
 * TRANSFORMATION CONCEPT: .map { relationshipResponse ->
 *     Pair(chatResponse, relationshipResponse)
 * }
 */
class RelationshipPairMapper(
    private val chatResponse: ApiResponse<Chat>
) : Function<ApiResponse<FollowState>, Pair<ApiResponse<Chat>, ApiResponse<FollowState>>> {
    /**
     * Creates pair of chat and relationship responses
     */
    override fun apply(relationshipResponse: ApiResponse<FollowState>): Pair<ApiResponse<Chat>, ApiResponse<FollowState>> {
        // The chat response is fixed at construction, so every relationship response is paired
        // with that same chat response.
        return Pair(chatResponse, relationshipResponse)
    }
}
